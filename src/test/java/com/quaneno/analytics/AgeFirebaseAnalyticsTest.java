package com.quaneno.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgeFirebaseAnalyticsTest {
    private FirebaseAnalytics firebase;

    @Before
    public void start() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Nothing in the program makes this one yet; built as its constructor asks.
        new AgeFirebaseAnalytics(activity.getApplication(), "WormsZone", true);
        firebase = FirebaseAnalytics.getInstance(activity);
        firebase.events.clear();
    }

    @Test
    public void eventAndLevelReachFirebase() {
        AgeFirebaseAnalytics.nativeLogEvent("match_end", "{\"score\":12}");
        AgeFirebaseAnalytics.nativeLogLevel("5");

        assertEquals("match_end", firebase.events.get(0).name());
        assertEquals(12, firebase.events.get(0).params().getInt("score"));
        assertEquals("level", firebase.events.get(1).name());
        assertEquals("5", firebase.events.get(1).params().getString("event"));
    }
}
