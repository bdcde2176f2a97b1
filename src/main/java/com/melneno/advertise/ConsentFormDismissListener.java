/*
 * Routes a consent form dismissal to the static onConsentFormResult of the ad backend that created
 * the listener, passing the stored base and the error.
 */
package com.melneno.advertise;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

// Forwards the consent form result to AgeAdMob (kind 0) or AgeIMA (any other kind).
public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
	public final int kind;
	public final AdvertiseBase base;

	public ConsentFormDismissListener(AdvertiseBase base, int kind) {
		this.kind = kind;
		this.base = base;
	}

	@Override
	public final void onConsentFormDismissed(FormError error) {
		switch (kind) {
			case 0:
				// Kind must match the base's real class, AgeAdMob for 0 and AgeIMA otherwise, or
				// this cast throws ClassCastException.
				AgeAdMob.onConsentFormResult((AgeAdMob) base, error);
				break;
			default:
				AgeIMA.onConsentFormResult((AgeIMA) base, error);
				break;
		}
	}
}
