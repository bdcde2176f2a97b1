/*
 * Checks that the Firebase analytics bridge's static entry points log events to FirebaseAnalytics,
 * which records a name and parameter bundle for each. The events are read right after the calls,
 * so logging has finished before they return.
 */
package com.quaneno.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaneno.wormszone.Launch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgeFirebaseAnalyticsTest {
    private FirebaseAnalytics firebase;

    @Before
    public void start() {
        Activity activity = Launch.phone();
        // Nothing in the program makes this version's bridge; its activity would.
        new AgeFirebaseAnalytics(activity.getApplication(), activity.getPackageName(), true);
        // The instance obtained for the activity is the one the bridge logs into; its list is
        // cleared so indices start at 0.
        firebase = FirebaseAnalytics.getInstance(activity);
        firebase.events.clear();
    }

    @Test
    public void eventAndLevelReachFirebase() {
        AgeFirebaseAnalytics.nativeLogEvent("match_end", "{\"score\":12}");
        // A level is logged as an event named level, with the level text under the parameter
        // event.
        AgeFirebaseAnalytics.nativeLogLevel("5");

        assertEquals("match_end", firebase.events.get(0).name());
        // The JSON number keeps its type and is read back as an int.
        assertEquals(12, firebase.events.get(0).params().getInt("score"));
        assertEquals("level", firebase.events.get(1).name());
        assertEquals("5", firebase.events.get(1).params().getString("event"));
    }
}
