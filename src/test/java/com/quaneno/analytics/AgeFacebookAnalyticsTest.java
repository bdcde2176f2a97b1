/*
 * Checks that the Facebook analytics bridge's static entry points log through AppEventsLogger,
 * whose loggedEvents list records each event's name, parameter bundle and application id. Events
 * may arrive after the native call returns, so they are awaited by index.
 */
package com.quaneno.analytics;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.quaneno.wormszone.GameActivity;
import com.quaneno.wormszone.Launch;
import com.quaneno.wormszone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgeFacebookAnalyticsTest {
    /** Nothing in the program or the engine makes it: made here with the launched activity's application. */
    @Before
    public void start() {
        GameActivity activity = Launch.phone();
        // loggedEvents is static; clearing it before construction keeps earlier tests' events from
        // shifting the indices read below.
        AppEventsLogger.loggedEvents.clear();
        new AgeFacebookAnalytics(activity.getApplication(), "Analytics", activity.getString(R.string.facebook_app_id), true);
    }

    /**
     * Polls up to 500 times at 10 ms, about 5 s, for entry index to exist; if it never does, get
     * throws IndexOutOfBoundsException.
     */
    private static AppEventsLogger.Event awaitEvent(int index) throws InterruptedException {
        for (int i = 0; i < 500 && AppEventsLogger.loggedEvents.size() <= index; i++) {
            Thread.sleep(10);
        }
        return AppEventsLogger.loggedEvents.get(index);
    }

    @Test
    public void levelAndEventsReachTheLoggerWithTheirParameters() throws InterruptedException {
        AgeFacebookAnalytics.nativeLogLevel("12");
        AgeFacebookAnalytics.nativeLogEvent("match_end", "{\"kills\":3,\"skin\":{\"id\":7}}");
        AgeFacebookAnalytics.nativeLogEvent("menu_open", "not json");

        AppEventsLogger.Event level = awaitEvent(0);
        assertEquals("fb_mobile_level_achieved", level.name);
        assertEquals("12", level.parameters.getString("fb_level"));
        // The application id comes from the facebook_app_id string resource given to the
        // constructor.
        assertEquals("placeholder-facebook-app-id", level.applicationId);
        Bundle match = awaitEvent(1).parameters;
        assertEquals("match_end", awaitEvent(1).name);
        // Top-level JSON values arrive as strings and a nested object as its JSON text.
        assertEquals("3", match.getString("kills"));
        assertEquals("{\"id\":7}", match.getString("skin"));
        assertEquals("menu_open", awaitEvent(2).name);
        // Parameter text that is not JSON still logs the event, with an empty bundle.
        assertEquals(0, awaitEvent(2).parameters.size());
    }
}
