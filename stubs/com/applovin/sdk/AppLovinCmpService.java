/*
 * Stand-in for the AppLovin MAX SDK (see README): the consent flow for an existing user: a plain placeholder
 * form; closing it counts as the user's consent and completes the flow with no error.
 */
package com.applovin.sdk;

import android.app.Activity;

import com.applovin.mediation.ads.PlaceholderMaxAd;

public class AppLovinCmpService {
    public interface OnCompletedListener {
        void onCompleted(AppLovinCmpError error);
    }

    AppLovinCmpService() {
    }

    public void showCmpForExistingUser(Activity activity, OnCompletedListener listener) {
        PlaceholderMaxAd.show(activity, "Consent form", () -> {
            AppLovinPrivacySettings.setHasUserConsent(true, activity);
            listener.onCompleted(null);
        });
    }
}
