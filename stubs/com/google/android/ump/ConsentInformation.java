/*
 * Stand-in for Google's User Messaging Platform (UMP) SDK (see README). The consent state is kept in
 * the app's preferences, as the SDK keeps it. An update fails while the device is offline; otherwise
 * it finds consent required where the device's region (its locale's country) is in the EEA, the UK
 * or Switzerland, and not required elsewhere. Consent once given through the form stays.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ConsentInformation {
    static final int UNKNOWN = 0, NOT_REQUIRED = 1, REQUIRED = 2, OBTAINED = 3;
    private static final List<String> CONSENT_REGIONS = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ",
            "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IS", "IE", "IT", "LV", "LI", "LT", "LU", "MT", "NL",
            "NO", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "GB", "CH");

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public enum PrivacyOptionsRequirementStatus {
        UNKNOWN, NOT_REQUIRED, REQUIRED
    }

    private final Context context;

    ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    int getConsentStatus() {
        return prefs().getInt("consent_status", UNKNOWN);
    }

    void setConsentStatus(int status) {
        prefs().edit().putInt("consent_status", status).apply();
    }

    /**
     * The activity and the params are ignored in this stub, so a tag for under age of consent
     * changes nothing here, unlike the UMP SDK, which sends the request parameters with the
     * consent info update.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm.getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                onFailure.onConsentInfoUpdateFailure(new FormError(2, "No internet connection."));
                return;
            }
            boolean required = CONSENT_REGIONS.contains(Locale.getDefault().getCountry());
            prefs().edit().putBoolean("privacy_options_required", required).apply();
            if (getConsentStatus() != OBTAINED) {
                setConsentStatus(required ? REQUIRED : NOT_REQUIRED);
            }
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == NOT_REQUIRED || status == OBTAINED;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        if (getConsentStatus() == UNKNOWN) {
            return PrivacyOptionsRequirementStatus.UNKNOWN;
        }
        return prefs().getBoolean("privacy_options_required", false)
                ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }
}
