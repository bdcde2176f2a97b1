/*
 * Checks RemoteConfig's engine-facing calls: the installation id it returns, and a fetch whose
 * watchdog answers the engine with the typed defaults when Remote Config does not. Engine calls
 * appear as Engine log lines that updates() reads back, and main-looper time is advanced by hand
 * so the watchdog's delay passes without real waiting.
 */
package com.quaneno.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.quaneno.wormszone.Launch;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private static final String UPDATE = "com.quaneno.remoteconfig.RemoteConfig.nativeUpdateValues(";

    @Before
    public void start() {
        // Cleared before the launch so stored Remote Config data from another test does not carry
        // over.
        FirebaseRemoteConfig.clearAppData();
        Activity activity = Launch.phone();
        // Nothing in the program makes this version's RemoteConfig; its activity would, with its
        // package name as the log tag (as it gives AgeHelper.init).
        new RemoteConfig(activity, activity.getPackageName(), true);
    }

    private static List<String> updates() {
        return ShadowLog.getLogsForTag("Engine").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith(UPDATE)).collect(Collectors.toList());
    }

    @Test
    public void installationIdReachesTheEngine() {
        // Read synchronously; the id must be non-empty and match the one FirebaseInstallations
        // gives.
        String id = RemoteConfig.nativeGetInstallationID();

        assertFalse(id.isEmpty());
        assertEquals(FirebaseInstallations.getInstance().getId().getResult(), id);
    }

    @Test
    public void watchdogAnswersOnceWithTheDefaultsWhenTheFetchDoesNotAnswer() throws Exception {
        // With server answers turned off, the fetch gets no reply.
        FirebaseRemoteConfig.getInstance().setServerAnswers(false);

        RemoteConfig.nativeFetch("{\"lives\":{\"type\":\"int\",\"value\":3},\"speed\":{\"type\":\"float\",\"value\":1.5}}");
        // Five seconds of looper time are enough for the watchdog to send the defaults.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(1, updates().size());
        // Strips the call prefix and the closing parenthesis to read the JSON argument.
        JSONObject json = new JSONObject(updates().get(0).substring(UPDATE.length(), updates().get(0).length() - 1));
        assertEquals(3, json.getJSONObject("lives").get("value"));
        // The float default comes back as 1.5 under its key.
        assertEquals(1.5, json.getJSONObject("speed").getDouble("value"), 0);

        // The fetch fails at the library's 60 s timeout; the engine hears nothing more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Still one update: the watchdog answers only once, and the failed fetch adds none.
        assertEquals(1, updates().size());
    }
}
