package com.melneno.analytics;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.facebook.appevents.k_2;
import com.facebook.appevents.l;
import com.facebook.c0_2;
import com.facebook.d0_2;
import com.facebook.m_2;

import activation.AppActivator;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Set;

import guard.ClickGuard;

public class AgeFacebookAnalytics extends AgeAnalyticsBase
{
    private static AgeFacebookAnalytics mInstance;

    private final k_2 mLogger;

    public AgeFacebookAnalytics(final Application application, final boolean enableLog)
    {
        super("(Facebook) ", enableLog);
        mInstance = this;

        // Set before k_2 is constructed.
        m_2.o = true;

        mLogger = new k_2(application);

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

        // store the consent setting unless the guard has disabled the settings manager
        final d0_2 settingsManager = d0_2.a;
        if (!ClickGuard.blockedTargets.contains(d0_2.class)) {
            try {
                final c0_2 setting = d0_2.e;
                // The consent value and its timestamp are stored together.
                setting.c = enable;
                setting.d = System.currentTimeMillis();
                if (d0_2.b.get())
                    settingsManager.m(setting);
                else
                    settingsManager.e();
            } catch (Throwable e) {
                ClickGuard.handleThrowable(d0_2.class, e);
            }
        }

        // Activation happens only when consent is granted, and before the options call below.
        if (enable) {
            final Application app = (Application) m_2.a();
            AppActivator.activate(app, m_2.b());
        }

        if (!enable) {
            // Withdrawal calls m_2.i with "LDU" outside the guard, so an exception there reaches
            // the caller. Granting consent calls it with an empty array, through the guard.
            m_2.i(new String[]{"LDU"});
        } else {
            final String[] noOptions = new String[0];
            if (!ClickGuard.blockedTargets.contains(m_2.class)) {
                try {
                    m_2.i(noOptions);
                } catch (Throwable e) {
                    ClickGuard.handleThrowable(m_2.class, e);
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
        // A malformed value or an unknown currency code throws here, before anything is logged,
        // and the exception reaches the caller.
        final BigDecimal unitPrice = new BigDecimal(value);
        final Currency currency = Currency.getInstance(currencyCode);

        final Bundle params = new Bundle();
        params.putString("fb_content_id", sku);
        params.putString("fb_content_type", eventType);

        // log through the guard, skipping the logger or its class once disabled
        final l loggerImpl = mLogger.a;
        final Set blocked = ClickGuard.blockedTargets;
        // Two guard levels. A throw from g is reported against l.class, and any other throw
        // against the logger instance.
        if (!blocked.contains(loggerImpl)) {
            try {
                if (!blocked.contains(l.class)) {
                    try {
                        loggerImpl.g(unitPrice, currency, params, false, null);
                    } catch (Throwable e) {
                        ClickGuard.handleThrowable(l.class, e);
                    }
                }
            } catch (Throwable e) {
                ClickGuard.handleThrowable(loggerImpl, e);
            }
        }
    }
}
