/*
 * Stand-in for Google's User Messaging Platform (UMP) SDK (see README). A form is a plain placeholder
 * dialog; closing it counts as the user's choice, so consent is then obtained and the dismissal
 * listener gets no error. A form that is not required is not shown.
 */
package com.google.android.ump;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        if (info.getConsentStatus() == ConsentInformation.UNKNOWN) {
            listener.onConsentFormDismissed(new FormError(3, "Consent information is not updated."));
        } else if (info.getConsentStatus() != ConsentInformation.REQUIRED) {
            listener.onConsentFormDismissed(null);
        } else {
            showForm(activity, "Consent form", () -> {
                info.setConsentStatus(ConsentInformation.OBTAINED);
                listener.onConsentFormDismissed(null);
            });
        }
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        if (info.getPrivacyOptionsRequirementStatus() != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            listener.onConsentFormDismissed(new FormError(3, "Privacy options form is not required."));
        } else {
            showForm(activity, "Privacy options form", () -> {
                info.setConsentStatus(ConsentInformation.OBTAINED);
                listener.onConsentFormDismissed(null);
            });
        }
    }

    private static void showForm(Activity activity, String title, Runnable onDismissed) {
        Dialog form = new Dialog(activity);
        TextView text = new TextView(activity);
        text.setText(title);
        form.setContentView(text);
        form.setOnDismissListener(dialog -> onDismissed.run());
        form.show();
    }
}
