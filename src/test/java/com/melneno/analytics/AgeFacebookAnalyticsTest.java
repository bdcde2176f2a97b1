/*
 * Checks how the Facebook bridge turns consent and purchases into SDK state and logged events,
 * reading FacebookSdk's flags and AppEventsLogger.loggedEvents after each static call. Granting
 * consent is expected to enable auto-logging, clear the data processing options and log one app
 * activation; withdrawing it reverses both flags without logging anything more. Setup only
 * launches the activity and empties the shared event list.
 */
package com.melneno.analytics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.quaneno.wormszone.Launch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgeFacebookAnalyticsTest {
    @Before
    public void start() {
        Launch.phone();
        AppEventsLogger.loggedEvents.clear();
    }

    @Test
    public void consentGrantActivatesAndWithdrawalLimitsDataUse() {
        AgeFacebookAnalytics.nativeSetConsent(true);
        assertTrue(FacebookSdk.getAutoLogAppEventsEnabled());
        // An empty array means no limited-data-use option is set while consent is granted.
        assertArrayEquals(new String[0], FacebookSdk.getDataProcessingOptions());
        assertEquals(1, AppEventsLogger.loggedEvents.size());
        assertEquals("fb_mobile_activate_app", AppEventsLogger.loggedEvents.get(0).name);
        assertEquals("placeholder-facebook-app-id", AppEventsLogger.loggedEvents.get(0).applicationId);

        AgeFacebookAnalytics.nativeSetConsent(false);
        assertFalse(FacebookSdk.getAutoLogAppEventsEnabled());
        assertArrayEquals(new String[]{"LDU"}, FacebookSdk.getDataProcessingOptions());
        // Still a single event: withdrawal switches the flags but logs no event of its own.
        assertEquals(1, AppEventsLogger.loggedEvents.size());
    }

    @Test
    public void purchaseIsLoggedWithAmountCurrencyAndProductAndAMalformedOneIsNot() {
        AgeFacebookAnalytics.nativeLogPurchase("1.99", "USD", "coins_100", "inapp");

        AppEventsLogger.Event purchase = AppEventsLogger.loggedEvents.get(0);
        assertEquals("fb_mobile_purchase", purchase.name);
        // A delta of 0 demands exact equality, which holds because the amount string and the
        // literal parse to the same double.
        assertEquals(1.99, purchase.valueToSum, 0);
        assertEquals("USD", purchase.parameters.getString("fb_currency"));
        assertEquals("coins_100", purchase.parameters.getString("fb_content_id"));
        assertEquals("inapp", purchase.parameters.getString("fb_content_type"));

        // A non-numeric amount is expected to throw out of the entry point, and the count check
        // after it confirms nothing was logged before the throw.
        assertThrows(NumberFormatException.class, () -> AgeFacebookAnalytics.nativeLogPurchase("n/a", "USD", "coins_100", "inapp"));
        assertEquals(1, AppEventsLogger.loggedEvents.size());
    }
}
