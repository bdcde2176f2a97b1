/*
 * Wraps the AppMetrica SDK for native code. nativeCreate reads the key and crash-reporting flags
 * from app resources and builds the single instance, which the constructor stores in mInstance;
 * every other static entry point does nothing until then. Activation starts with data sending off,
 * so nothing is sent until setConsent(true) turns it on.
 */
package com.melneno.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.Keep;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;
import io.appmetrica.analytics.Revenue;
import io.appmetrica.analytics.profile.Attribute;
import io.appmetrica.analytics.profile.UserProfile;

import java.util.Currency;
import java.util.Locale;

public class AgeAppMetricaAnalytics extends AgeAnalyticsBase
{
    private static AgeAppMetricaAnalytics mInstance;

    public AgeAppMetricaAnalytics(final Application application, final String apiKey,
                                  final boolean enableLog,
                                  final boolean enableCrashReporting,
                                  final boolean enableNativeCrashReporting,
                                  final boolean handleFirstActivationAsUpdate)
    {
        super("(AppMetrica) ", enableLog);

        // Set before activation; constructing a second instance replaces the one the static entry
        // points use.
        mInstance = this;

        AppMetrica.activate(application, AppMetricaConfig.newConfigBuilder(apiKey)
                .withCrashReporting(enableCrashReporting)
                .withNativeCrashReporting(enableNativeCrashReporting)
                .handleFirstActivationAsUpdate(handleFirstActivationAsUpdate)
                .withDataSendingEnabled(false)
                .build());
        AppMetrica.enableActivityAutoTracking(application);
    }

    private static AgeAppMetricaAnalytics getInstance()
    {
        return mInstance;
    }

    @Keep
    public static void nativeCreate(final Activity activity)
    {
        if (mInstance != null)
            return; // singleton instance already exists

        final Application application = activity.getApplication();
        final String pkg_name = application.getPackageName();
        final Resources res = application.getResources();

        String apiKey = "";
        boolean enableCrashReporting = false;
        boolean enableNativeCrashReporting = false;
        // The three lookups share one try, so a missing key stops the block before the flags are
        // read and both crash reporters stay off; the instance is still created, with an empty
        // key.
        try {
            apiKey = res.getString(res.getIdentifier("AppMetricaKey", "string", pkg_name));
            enableCrashReporting = res.getBoolean(res.getIdentifier("AppMetricaJavaCrashReporting", "bool", pkg_name));
            enableNativeCrashReporting = res.getBoolean(res.getIdentifier("AppMetricaNativeCrashReporting", "bool", pkg_name));
        } catch (Resources.NotFoundException e) {
            Log.e(TAG, "(EE) AppMetrica resource not found: " + e);
        }

        // Logging is forced on and a first activation is treated as an update; the result needs no
        // assignment because the constructor registers itself.
        new AgeAppMetricaAnalytics(application, apiKey, true, enableCrashReporting, enableNativeCrashReporting, true);
    }

    public void logEvent(final String eventType, final String jsonData)
    {
        logMessage("logEvent: " + eventType + " data: " + jsonData);
        // jsonData is passed unchanged as the event's parameter string.
        AppMetrica.reportEvent(eventType, jsonData);
    }

    @Keep
    public static void nativeLogEvent(final String eventType, final String jsonData)
    {
        final AgeAppMetricaAnalytics instance = getInstance();
        if (instance != null) instance.logEvent(eventType, jsonData);
    }

    @Keep
    public static void nativeSetUserProperty(final String name, final String value)
    {
        final AgeAppMetricaAnalytics instance = getInstance();
        if (instance != null) instance.setUserProperty(name, value);
    }

    @Keep
    public static void nativeSetConsent(final boolean enable)
    {
        final AgeAppMetricaAnalytics instance = getInstance();
        if (instance != null) instance.setConsent(enable);
    }

    public void setUserProperty(final String name, final String value)
    {
        logMessage("setUserProperty: " + name +  " = " + value);
        // Each property is sent as a custom string attribute in its own profile update.
        AppMetrica.reportUserProfile(UserProfile.newBuilder()
                .apply(Attribute.customString(name).withValue(value))
                .build());
    }

    public void setConsent(final boolean enable)
    {
        logMessage("setConsent: " + enable);
        // This is the only place data sending is switched on after activation turned it off.
        AppMetrica.setDataSendingEnabled(enable);
    }

    public void logPurchase(final String sku, final String amount, final String currencyCode, final String eventType)
    {
        logMessage("logPurchase: " + sku +  " revenue: " + amount + "; currency: " + currencyCode + "; category: " + eventType);

        double value;
        // A null or unparseable amount becomes zero, and the revenue is still reported.
        try {
            value = Double.parseDouble(amount);
        } catch (final Exception ex) {
            value = 0.0d;
        }

        try {
            Currency currency;
            try {
                // An unknown or null code falls back to the currency of the default display
                // locale; if that lookup also fails, the outer catch logs the error and nothing is
                // reported.
                currency = Currency.getInstance(currencyCode);
            } catch (Exception ignored) {
                currency = Currency.getInstance(Locale.getDefault(Locale.Category.DISPLAY));
            }
            // AppMetrica takes revenue in micros: "1.99" becomes 1.99 * 1000000, rounded to
            // 1990000. eventType appears only in the log line above, not in the report.
            AppMetrica.reportRevenue(Revenue.newBuilder(Math.round(value * 1000000), currency)
                    .withProductID(sku)
                    .withQuantity(1)
                    .withPayload("{\"source\":\"Google Play\"}")
                    .build());
        } catch (final Exception ex) {
            logMessage("logPurchase error: " + ex);
        }
    }

    @Keep
    public static void nativeLogPurchase(final String sku, final String amount, final String currencyCode, final String eventType)
    {
        final AgeAppMetricaAnalytics instance = getInstance();
        if (instance != null) instance.logPurchase(sku, amount, currencyCode, eventType);
    }
}
