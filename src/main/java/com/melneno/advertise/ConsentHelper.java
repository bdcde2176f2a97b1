/*
 * Runs the user-messaging-platform consent flow. It requests a consent info update, optionally
 * loads and shows the consent form if required, and reports through the callback whether ads may
 * be requested. A failure in either step calls onError and then retries on the activity's main
 * looper after five seconds. The retry counter is shared instance state: consentRequest and every
 * successful info update reset it. Once the limit is passed, a failed info update reports
 * onSuccess(false), and a failed form reports the stored canRequestAds status. The static handle
 * and run methods forward straight to the private steps.
 */
package com.melneno.advertise;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class ConsentHelper {
    public interface ConsentCallback {
        void onSuccess(boolean canRequestAds);
        void onError(String msg);
    }

    private final String TAG = "Consent";
    private final int mRetryDelayMs = 5000;
    /**
     * The counter rises on each failure, and failures 1 through 5 schedule a retry. The 6th
     * failure stops retrying, so a step is tried at most six times.
     */
    private final int mMaxRetryAttempts = 5;
    /**
     * The info update and the form share this counter. Because a successful update resets it, form
     * failures always start from zero.
     */
    private int mRetryCount = 0;

    private void doFormRequest(Activity activity, ConsentCallback callback) {
        ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener = new ConsentForm.OnConsentFormDismissedListener() {
            @Override
            public void onConsentFormDismissed(@Nullable FormError formError) {
                onFormResult(callback, activity, formError);
            }
        };
        // The dismiss listener receives a FormError on failure, or null otherwise, and both cases
        // are handled in onFormResult.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, onConsentFormDismissedListener);
    }

    private void doInfoUpdate(Activity activity, ConsentRequestParameters params, ConsentInformation consentInformation, ConsentCallback callback, boolean showForm) {
        ConsentInformation.OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener = new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
            @Override
            public void onConsentInfoUpdateSuccess() {
                onInfoUpdateSuccess(showForm, activity, callback, consentInformation);
            }
        };
        ConsentInformation.OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener = new ConsentInformation.OnConsentInfoUpdateFailureListener() {
            @Override
            public void onConsentInfoUpdateFailure(@NonNull FormError formError) {
                onInfoUpdateError(callback, activity, params, consentInformation, showForm, formError);
            }
        };
        consentInformation.requestConsentInfoUpdate(activity, params, onConsentInfoUpdateSuccessListener, onConsentInfoUpdateFailureListener);
    }

    private void onFormResult(ConsentCallback callback, Activity activity, @Nullable FormError formError) {
        if (formError != null) {
            Log.w(TAG, "(EE) " + formError.getErrorCode() + ": " + formError.getMessage());
            // onError fires on every failure, including those followed by a retry, so a caller may
            // see several errors before a final onSuccess.
            callback.onError(formError.getMessage());

            mRetryCount += 1;
            if (mRetryCount > mMaxRetryAttempts) {
                Log.v(TAG, "(DBG) Max amount of attempts has been reached. Initializing in NPA mode.");
            } else {
                Log.v(TAG, "(DBG) Retrying... attempt " + mRetryCount + " of " + mMaxRetryAttempts);
                Handler handler = new Handler(activity.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showConsentForm(activity, callback);
                    }
                }, mRetryDelayMs);
                // Returning here defers onSuccess to the retried form.
                return;
            }
        }
        // Reached on a null error or once retries are used up. It reads the current stored consent
        // status.
        callback.onSuccess(UserMessagingPlatform.getConsentInformation(activity).canRequestAds());
    }

    private void showConsentForm(Activity activity, ConsentCallback callback) {
        doFormRequest(activity, callback);
    }

    private void onInfoUpdateSuccess(boolean showForm, Activity activity, ConsentCallback callback, ConsentInformation consentInformation) {
        // Resetting the counter gives the form step its full retry budget.
        mRetryCount = 0;
        if (showForm) {
            doFormRequest(activity, callback);
        } else {
            // Without a form, the result is whatever consent status the update produced.
            callback.onSuccess(consentInformation.canRequestAds());
        }
    }

    private void onInfoUpdateError(ConsentCallback callback, Activity activity, ConsentRequestParameters params, ConsentInformation consentInformation, boolean showForm, FormError formError) {
        Log.e(TAG, "(EE) " + formError.getErrorCode() + ": " + formError.getMessage());
        callback.onError(formError.getMessage());

        mRetryCount += 1;
        if (mRetryCount > mMaxRetryAttempts) {
            Log.v(TAG, "(DBG) Max amount of attempts has been reached. Initializing in NPA mode.");
            // Reports that ads may not be requested after the last failed update.
            callback.onSuccess(false);
            return;
        }

        Log.v(TAG, "(DBG) Retrying... attempt " + mRetryCount + " of " + mMaxRetryAttempts);
        Handler handler = new Handler(activity.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A retry repeats the whole update with the same parameters and showForm flag, so
                // the form may follow a successful retry.
                startInfoUpdate(activity, params, consentInformation, callback, showForm);
            }
        }, mRetryDelayMs);
    }

    private void startInfoUpdate(Activity activity, ConsentRequestParameters params, ConsentInformation consentInformation, ConsentCallback callback, boolean showForm) {
        doInfoUpdate(activity, params, consentInformation, callback, showForm);
    }


    /**
     * Reads the consent status stored on the device; no update is requested.
     */
    public boolean canRequestAd(Activity activity) {
        return UserMessagingPlatform.getConsentInformation(activity).canRequestAds();
    }

    public void consentRequest(Activity activity, ConsentCallback callback, boolean showForm) {
        Log.v(TAG, "(DBG) BEGIN consentRequest.");

        ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        // The counter is reset so every request starts with a fresh retry budget.
        mRetryCount = 0;

        doInfoUpdate(activity, consentRequestParameters, consentInformation, callback, showForm);

        // Checked right away, before the asynchronous update ends, using previously stored
        // consent. If it is true, onSuccess(true) is sent now and onSuccess is sent again when the
        // update or form completes, so callers should expect more than one call.
        if (consentInformation.canRequestAds()) {
            callback.onSuccess(true);
        }
        Log.v(TAG, "(DBG) END consentRequest.");
    }

    public void consentRequest(Activity activity, ConsentCallback callback) {
        // By default the consent form is shown when required.
        consentRequest(activity, callback, true);
    }

    // The bodies that the listener and task classes (ConsentDismissListener,
    // ConsentInfoSuccessListener, ConsentInfoFailureListener, ConsentTaskRunner) run.
    static void handleFormError(ConsentHelper helper, ConsentCallback callback, Activity activity, FormError formError) {
        helper.onFormResult(callback, activity, formError);
    }

    static void handleInfoUpdateSuccess(ConsentHelper helper, boolean showForm, Activity activity, ConsentCallback callback,
                                        ConsentInformation information) {
        helper.onInfoUpdateSuccess(showForm, activity, callback, information);
    }

    static void handleInfoUpdateError(ConsentHelper helper, ConsentCallback callback, Activity activity,
                                      ConsentRequestParameters params, ConsentInformation information, boolean showForm, FormError error) {
        helper.onInfoUpdateError(callback, activity, params, information, showForm, error);
    }

    static void runInfoUpdate(Activity activity, ConsentCallback callback, ConsentHelper helper, ConsentInformation information,
                              ConsentRequestParameters params, boolean showForm) {
        helper.startInfoUpdate(activity, params, information, callback, showForm);
    }
}
