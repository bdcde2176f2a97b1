/*
 * Checks that events, levels, user properties and consent from the engine reach the
 * FirebaseAnalytics instance for the launched activity, reading its recorded events,
 * userProperties and consent. Event parameters arrive as a JSON string: the expected Bundle keeps
 * ints, strings, doubles and booleans by type, nests an object as a Bundle and stores an array as
 * a plain string.
 */
package com.melneno.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType;
import com.quaneno.wormszone.Launch;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgeFirebaseAnalyticsTest {
    private FirebaseAnalytics firebase;

    @Before
    public void start() {
        // onEngineReady makes the AgeFirebaseAnalytics that the engine's calls reach.
        firebase = FirebaseAnalytics.getInstance(Launch.phone());
        // Emptied so that each test's first event sits at index 0.
        firebase.events.clear();
    }

    @Test
    public void eventLevelUserPropertyAndConsentReachFirebase() {
        AgeFirebaseAnalytics.nativeLogEvent("match_end",
                "{\"score\":12,\"mode\":\"arena\",\"ratio\":0.5,\"win\":true,\"clan\":{\"id\":\"x\"},\"list\":[1]}");
        AgeFirebaseAnalytics.nativeLogLevel("5");
        AgeFirebaseAnalytics.nativeSetUserProperty("tier", "gold");
        // The four flags are expected to map in order to analytics storage, ad storage, ad
        // personalization and ad user data, each as GRANTED for true and DENIED for false.
        AgeFirebaseAnalytics.nativeSetConsent(true, false, true, false);

        assertEquals(2, firebase.events.size());
        assertEquals("match_end", firebase.events.get(0).name());
        Bundle params = firebase.events.get(0).params();
        assertEquals(12, params.getInt("score"));
        assertEquals("arena", params.getString("mode"));
        assertEquals(0.5, params.getDouble("ratio"), 0);
        assertTrue(params.getBoolean("win"));
        assertEquals("x", params.getBundle("clan").getString("id"));
        // The array is not converted: the expected value is the string "JSONArray", not its
        // elements.
        assertEquals("JSONArray", params.getString("list"));
        assertEquals("level_up", firebase.events.get(1).name());
        // The level goes in and comes out as the string "5", not as an int.
        assertEquals("5", firebase.events.get(1).params().getString("level"));
        assertEquals("gold", firebase.userProperties.get("tier"));
        assertEquals(Map.of(ConsentType.ANALYTICS_STORAGE, ConsentStatus.GRANTED,
                ConsentType.AD_STORAGE, ConsentStatus.DENIED,
                ConsentType.AD_PERSONALIZATION, ConsentStatus.GRANTED,
                ConsentType.AD_USER_DATA, ConsentStatus.DENIED), firebase.consent);
    }

    @Test
    public void badEventJsonStillSendsTheEventWithNoParameters() {
        // "{score:" is truncated JSON, yet the event is still expected to go out, with an empty
        // parameter Bundle.
        AgeFirebaseAnalytics.nativeLogEvent("broken", "{score:");

        assertEquals("broken", firebase.events.get(0).name());
        assertTrue(firebase.events.get(0).params().isEmpty());
    }
}
