/*
 * Wraps the Google User Messaging Platform consent flow. consentRequest refreshes consent
 * information, shows the form only when the platform requires it, and reports through
 * ConsentCallback whether ads can be requested. canRequestAd reads the current state without
 * making a request.
 */
package com.quaneno.advertise;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentHelper {
    private final String TAG = "Consent";

    /**
     * Receives the outcome of consentRequest. onSuccess carries the value of canRequestAds at the
     * time it is called.
     */
    public interface ConsentCallback {
        void onSuccess(boolean adsWillBeAvailable);
        void onError(String message);
    }

    public boolean canRequestAd(Activity activity)
    {
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        return consentInformation.canRequestAds();
    }

    public void consentRequest(Activity activity, ConsentCallback callback)
    {
        Log.v(TAG, "(DBG) BEGIN consentRequest.");

        // Requests are not tagged as coming from a user under the age of consent.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build();

        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            () -> {
                // Runs after the consent info has been refreshed. A form is shown only when one is
                // required; otherwise the flow completes with no error.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity,
                    loadAndShowError -> {
                        if (loadAndShowError != null) {
                            Log.w(TAG, String.format("(DBG) %s: %s",
                                    loadAndShowError.getErrorCode(),
                                    loadAndShowError.getMessage()));
                            // A form error ends this path with onError, so onSuccess is not called
                            // from it.
                            callback.onError(loadAndShowError.getMessage());
                            return;
                        }
                        // Consent has been gathered.
                        callback.onSuccess(consentInformation.canRequestAds());
                    });
            },
            requestConsentError -> {
                Log.e(TAG, String.format("(DBG) %s: %s",
                        requestConsentError.getErrorCode(),
                        requestConsentError.getMessage()));
                callback.onError(requestConsentError.getMessage());
            });
        // Checked right after the asynchronous update starts, so consent stored from an earlier
        // session reports onSuccess(true) at once. The update callbacks may still call the
        // callback again later.
        if(consentInformation.canRequestAds()) {
            callback.onSuccess(true);
        }

        Log.v(TAG, "(DBG) END consentRequest.");
    }
}
