/*
 * Checks the AppMetrica bridge from the engine's side: setup creates the bridge and empties the
 * recorded events and revenues, then each test calls the static native entry points and reads what
 * AppMetrica's static config, events, revenues and profileAttributes hold. Activation is expected
 * to turn on crash reporting but keep data sending off until consent arrives, and a purchase is
 * expected to become a Revenue with its price in micro-units.
 */
package com.melneno.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quaneno.wormszone.Launch;

import io.appmetrica.analytics.AppMetrica;
import io.appmetrica.analytics.Revenue;

import java.util.Currency;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgeAppMetricaAnalyticsTest {
    @Before
    public void start() {
        // The engine makes the bridge once the program has started.
        AgeAppMetricaAnalytics.nativeCreate(Launch.phone());
        // The event and revenue lists are static, so they are emptied after nativeCreate, which
        // lets each test read its own first entry at index 0.
        AppMetrica.events.clear();
        AppMetrica.revenues.clear();
    }

    @Test
    public void activationReadsTheResourcesAndWaitsForConsentToSend() {
        assertEquals("placeholder-appmetrica-key", AppMetrica.config.apiKey);
        assertTrue(AppMetrica.config.crashReporting);
        assertTrue(AppMetrica.config.nativeCrashReporting);
        assertFalse(AppMetrica.config.dataSendingEnabled);

        AgeAppMetricaAnalytics.nativeSetConsent(true);
        assertTrue(AppMetrica.dataSendingEnabled);
        AgeAppMetricaAnalytics.nativeSetConsent(false);
        assertFalse(AppMetrica.dataSendingEnabled);
    }

    @Test
    public void eventPurchaseAndUserPropertyReachAppMetrica() {
        AgeAppMetricaAnalytics.nativeLogEvent("match_end", "{\"score\":12}");
        AgeAppMetricaAnalytics.nativeLogPurchase("gems", "4.99", "EUR", "inapp");
        AgeAppMetricaAnalytics.nativeSetUserProperty("tier", "gold");

        assertEquals(new AppMetrica.Event("match_end", "{\"score\":12}"), AppMetrica.events.get(0));
        Revenue revenue = AppMetrica.revenues.get(0);
        // The amount string "4.99" becomes 4.99 × 1,000,000 = 4990000 micros.
        assertEquals(4990000L, revenue.priceMicros);
        assertEquals(Currency.getInstance("EUR"), revenue.currency);
        assertEquals("gems", revenue.productID);
        // The call passes no quantity or payload, yet quantity 1 and the Google Play payload are
        // expected, and the fourth argument "inapp" shows up in none of the fields checked here.
        assertEquals(Integer.valueOf(1), revenue.quantity);
        assertEquals("{\"source\":\"Google Play\"}", revenue.payload);
        assertEquals("gold", AppMetrica.profileAttributes.get("tier"));
    }

    @Test
    public void purchaseWithBadAmountAndCurrencyIsSentAsZeroInTheLocaleCurrency() {
        AgeAppMetricaAnalytics.nativeLogPurchase("gems", "lots", "nope", "inapp");

        // The unparsable amount "lots" is expected to give 0 micros instead of an exception, and
        // the unknown code "nope" the currency of the default display locale.
        assertEquals(0L, AppMetrica.revenues.get(0).priceMicros);
        assertEquals(Currency.getInstance(Locale.getDefault(Locale.Category.DISPLAY)), AppMetrica.revenues.get(0).currency);
    }
}
