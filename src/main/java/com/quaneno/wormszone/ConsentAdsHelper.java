/*
 * Ad helper whose consent-form choice is fixed when it is built: consentless callers get no form,
 * and all others get one.
 */
package com.quaneno.wormszone;

import com.melneno.advertise.AdsHelper;

import java.util.function.Consumer;

public final class ConsentAdsHelper extends AdsHelper {
    public final boolean showConsentForm;

    public ConsentAdsHelper(BaseActivity activity, Consumer<Boolean> successCallback, boolean consentless) {
        super(activity, successCallback);
        showConsentForm = !consentless;
    }

    @Override
    public final boolean shouldShowConsentForm() {
        return showConsentForm;
    }
}
