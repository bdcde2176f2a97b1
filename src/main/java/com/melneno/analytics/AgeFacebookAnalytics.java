/*
 * Wraps the Facebook app events SDK for native code: the constructor registers the single instance
 * and creates a logger, and the static entry points forward consent and purchases to it, doing
 * nothing while no instance exists. SDK calls go through ClickGuard, which skips targets listed in
 * its blockedTargets set and passes any Throwable to handleThrowable instead of letting it
 * propagate; the LDU call and the argument parsing in logPurchase are outside it.
 */
package com.melneno.analytics;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Set;

import guard.ClickGuard;

public class AgeFacebookAnalytics extends AgeAnalyticsBase
{
    private static AgeFacebookAnalytics mInstance;

    private final AppEventsLogger mLogger;

    public AgeFacebookAnalytics(final Application application, final boolean enableLog)
    {
        super("(Facebook) ", enableLog);
        // Stored first, so the static entry points find this instance even before the logger
        // exists.
        mInstance = this;

        // Set before the logger is constructed.
        FacebookSdk.setAutoInitEnabled(true);

        mLogger = AppEventsLogger.newLogger(application);

        logMessage("initialized");
    }

    private static AgeFacebookAnalytics getInstance()
    {
        return mInstance;
    }

    @Keep
    public static void nativeSetConsent(final boolean enable) {
        final AgeFacebookAnalytics instance = getInstance();
        if (instance != null) instance.setConsent(enable);
    }

    public void setConsent(final boolean enable)
    {
        logMessage("setConsent: " + enable);

        // store the consent setting unless the guard has disabled the SDK settings
        if (!ClickGuard.blockedTargets.contains(FacebookSdk.class)) {
            try {
                // Automatic logging of app events follows the consent flag.
                FacebookSdk.setAutoLogAppEventsEnabled(enable);
            } catch (Throwable e) {
                ClickGuard.handleThrowable(FacebookSdk.class, e);
            }
        }

        if (enable) {
            // Activation runs only when consent is granted, and it uses the SDK's application
            // context cast to Application.
            final Application app = (Application) FacebookSdk.getApplicationContext();
            AppEventsLogger.activateApp(app, FacebookSdk.getApplicationId());
        }

        if (!enable) {
            // Withdrawal sets the "LDU" option outside the guard, so an exception there reaches
            // the caller. Granting consent sets an empty array, through the guard.
            FacebookSdk.setDataProcessingOptions(new String[]{"LDU"});
        } else {
            final String[] noOptions = new String[0];
            if (!ClickGuard.blockedTargets.contains(FacebookSdk.class)) {
                try {
                    FacebookSdk.setDataProcessingOptions(noOptions);
                } catch (Throwable e) {
                    ClickGuard.handleThrowable(FacebookSdk.class, e);
                }
            }
        }
    }

    @Keep
    public static void nativeLogPurchase(final String value, final String currencyCode, final String sku, final String eventType)
    {
        final AgeFacebookAnalytics instance = getInstance();
        if (instance != null) instance.logPurchase(value, currencyCode, sku, eventType);
    }

    public void logPurchase(final String value, final String currencyCode, final String sku, final String eventType)
    {
        logMessage("logPurchase: " + value + " " + currencyCode +  " sku: " + sku);
        // Both conversions happen before the guard, so a non-numeric value or an unknown currency
        // code throws straight to the caller and nothing reaches the SDK.
        final BigDecimal unitPrice = new BigDecimal(value);
        final Currency currency = Currency.getInstance(currencyCode);

        final Bundle params = new Bundle();
        // The bundle carries the sku and category; price and currency go as separate arguments.
        params.putString("fb_content_id", sku);
        params.putString("fb_content_type", eventType);

        // log through the guard, skipping the logger or its class once disabled
        final AppEventsLogger loggerImpl = mLogger;
        // Checked against both the logger instance and its class, so either one can be blocked on
        // its own.
        final Set blocked = ClickGuard.blockedTargets;
        // Two guard levels. A throw from logPurchase is reported against AppEventsLogger.class, and
        // any other throw against the logger instance.
        if (!blocked.contains(loggerImpl)) {
            try {
                if (!blocked.contains(AppEventsLogger.class)) {
                    try {
                        loggerImpl.logPurchase(unitPrice, currency, params);
                    } catch (Throwable e) {
                        ClickGuard.handleThrowable(AppEventsLogger.class, e);
                    }
                }
            } catch (Throwable e) {
                ClickGuard.handleThrowable(loggerImpl, e);
            }
        }
    }
}
