/*
 * Captures the whole state of one consent info request, meaning host activity, callback, helper,
 * consent information, request parameters and a flag. A failed update can then be handed back to
 * ConsentHelper.handleInfoUpdateError together with the error.
 */
package com.melneno.advertise;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;

// Forwards a consent info update failure to ConsentHelper.
public final class ConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
	public final ConsentHelper helper;
	public final Activity activity;
	public final ConsentHelper.ConsentCallback callback;
	public final ConsentInformation information;
	public final ConsentRequestParameters parameters;
	/**
	 * Keeps the constructor's requestedWhileConsentRequired value so the error handler sees the
	 * same mode the request was made in.
	 */
	public final boolean flag;

	public ConsentInfoFailureListener(Activity host, ConsentHelper.ConsentCallback callback, ConsentHelper helper,
		ConsentInformation information, ConsentRequestParameters parameters, boolean requestedWhileConsentRequired) {
		this.helper = helper;
		this.callback = callback;
		activity = host;
		this.parameters = parameters;
		this.information = information;
		flag = requestedWhileConsentRequired;
	}

	@Override
	public final void onConsentInfoUpdateFailure(FormError error) {
		// Argument order here differs from the constructor's, with parameters before information.
		ConsentHelper.handleInfoUpdateError(helper, callback, activity, parameters, information, flag, error);
	}
}
