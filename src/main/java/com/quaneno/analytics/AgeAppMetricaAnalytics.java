/*
 * Forwards analytics calls from native code to the AppMetrica SDK. The constructor activates the
 * SDK with the given options, turns on activity auto-tracking and stores itself as the one
 * instance. The static `native*` entry points route to that instance and do nothing until it
 * exists. Purchase amounts arrive as decimal text and are converted into a micro-unit revenue
 * report.
 */
package com.quaneno.analytics;

import android.app.Application;
import android.util.Log;

import androidx.annotation.Keep;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.AppMetricaConfig;
import io.appmetrica.analytics.Revenue;

import java.util.Currency;
import java.util.Locale;

public class AgeAppMetricaAnalytics
{
    /**
     * The most recently constructed object is the target of every `native*` call; a new
     * construction replaces it.
     */
    private static AgeAppMetricaAnalytics instance;

    /**
     * Controls only this class's own `Log.i` output, not the SDK's logging.
     */
    private boolean debugEnabled;
    private String logTag;

    private static AgeAppMetricaAnalytics getInstance()
    {
        return instance;
    }

    private void log(String p)
    {
        if (debugEnabled)
            Log.i(logTag, "(AppMetricaAnalytics) " + p);
    }

    @Keep
    public static void nativeLogEvent(String event, String params)
    {
        AgeAppMetricaAnalytics instance = getInstance();
        if(instance != null)
        {
            instance.logEvent(event, params);
        }
    }

    @Keep
    public static void nativeLogPurchase(String productID, String amount, String currencyCode, String payload)
    {
        AgeAppMetricaAnalytics instance = getInstance();
        if(instance != null)
        {
            instance.logPurchase(productID, amount, currencyCode, payload);
        }
    }

    @Keep
    public static void nativeFlushBuffer()
    {
        AgeAppMetricaAnalytics instance = getInstance();
        if(instance != null)
        {
            instance.flushBuffer();
        }
    }

    public AgeAppMetricaAnalytics(Application application, String logTag, String apiKey, boolean isLoggingEnabled, boolean withCrashReporting, boolean withNativeCrashReporting, boolean withRevenueAutoTracking)
    {
        // Setting the static instance first lets the native entry points reach this object from
        // here on.
        instance = this;
        this.logTag = logTag;
        this.debugEnabled = isLoggingEnabled;

        AppMetricaConfig config = AppMetricaConfig.newConfigBuilder(apiKey)
                .withCrashReporting(withCrashReporting)
                .withNativeCrashReporting(withNativeCrashReporting)
                .withRevenueAutoTrackingEnabled(withRevenueAutoTracking)
                .build();
        // Initializing the AppMetrica SDK.
        AppMetrica.activate(application, config);

        // Auto-tracking is enabled only after `activate`, so the SDK is configured before it
        // starts watching activities.
        AppMetrica.enableActivityAutoTracking(application);
    }

    public void logEvent(String event, String params)
    {
        log("logEvent: " + event + " data: " + params);
        // `params` is handed to the SDK as a JSON string of event attributes.
        AppMetrica.reportEvent(event, params);
    }

    public void flushBuffer()
    {
        log("logFlushBuffer");
        // This asks the SDK to send its buffered events now instead of waiting for its own
        // schedule.
        AppMetrica.sendEventsBuffer();
    }

    public void logPurchase(String productID, String amount, String currencyCode, String category)
    {
        log("logPurchase: " + productID + " revenue: " + amount + " " + currencyCode + "category: " + category);

        // Text that does not parse leaves the amount at 0.0, so a zero revenue is still reported.
        double amount_micros = 0.0;
        try
        {
            amount_micros = Double.parseDouble(amount);
        }
        catch (Exception ignore) {}
        try
        {
            Currency currency = null;
            try
            {
               currency = Currency.getInstance(currencyCode);
            }
            catch (Exception ignore)
            {
                // An unknown or null code falls back to the currency of the default display
                // locale; if that also throws, the outer catch logs and nothing is reported.
                currency = Currency.getInstance(Locale.getDefault(Locale.Category.DISPLAY));
            }

            // Revenue is given in micro-units: "1.99" becomes 1.99 × 1,000,000 = 1990000 after
            // rounding, with quantity 1 and a fixed JSON payload.
            final Revenue revenue = Revenue.newBuilder(Math.round(amount_micros * 1000000.0), currency)
                    .withProductID(productID)
                    .withQuantity(1)
                    .withPayload("{\"source\":\"Google Play\"}")
                    .build();

            AppMetrica.reportRevenue(revenue);
        }
        catch (Exception e)
        {
            log("logPurchase error: " + e);
        }
    }
}
