/*
 * Robolectric tests of RemoteConfig.nativeFetch against a Firebase Remote Config whose server
 * values and answering the test controls. The engine callback is read from the "Engine" log tag as
 * nativeUpdateValues(json, flag) lines. values parses the JSON part, and the trailing flag tells
 * whether the fetch brought new values. The defaults declare a type for each key, and the tests
 * cover type conversion, fallback to defaults, unchanged fetches and a watchdog for a fetch that
 * never answers.
 */
package com.melneno.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.quaneno.wormszone.Launch;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    /**
     * The start of each logged update line, used to filter and cut it.
     */
    private static final String UPDATE = "com.melneno.remoteconfig.RemoteConfig.nativeUpdateValues(";
    /**
     * Each key carries a type and a default. In the first test bonus gets no server value and
     * skins gets one that is not an int.
     */
    private static final String DEFAULTS = "{"
            + "\"music\":{\"type\":\"bool\",\"value\":false},"
            + "\"lives\":{\"type\":\"int\",\"value\":3},"
            + "\"coins\":{\"type\":\"uint\",\"value\":1},"
            + "\"speed\":{\"type\":\"float\",\"value\":1.5},"
            + "\"title\":{\"type\":\"string\",\"value\":\"Worms\"},"
            + "\"shop\":{\"type\":\"json\",\"value\":{\"open\":false}},"
            + "\"bonus\":{\"type\":\"int\",\"value\":9},"
            + "\"skins\":{\"type\":\"int\",\"value\":4}}";

    private FirebaseRemoteConfig firebase;

    @Before
    public void start() {
        // Clears stored config before the launch makes the RemoteConfig, so each test starts like
        // a fresh install.
        FirebaseRemoteConfig.clearAppData();
        // A fresh install; BaseActivity.onCreate makes the RemoteConfig that the engine's calls reach.
        Launch.phone();
        firebase = FirebaseRemoteConfig.getInstance();
    }

    private static List<String> updates() {
        return ShadowLog.getLogsForTag("Engine").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith(UPDATE)).collect(Collectors.toList());
    }

    private static JSONObject values(String update) throws Exception {
        // Cuts from the end of the prefix to the last ", ", which drops the flag and the closing
        // parenthesis. Commas inside the JSON are kept: for example, prefix + {"a":1,"b":2}, true)
        // gives {"a":1,"b":2}.
        return new JSONObject(update.substring(UPDATE.length(), update.lastIndexOf(", ")));
    }

    @Test
    public void fetchSendsFetchedValuesConvertedToEachTypeWithDefaultsForMissingOrWrongTyped() throws Exception {
        firebase.setServerValues(Map.of("music", "true", "lives", "7", "coins", "4294967296", "speed", "2.5",
                "title", "Zone", "shop", "{\"open\":true}", "skins", "many"));

        RemoteConfig.nativeFetch(DEFAULTS);

        List<String> updates = updates();
        assertEquals(1, updates.size());
        assertTrue(updates.get(0).endsWith(", true)"));
        JSONObject json = values(updates.get(0));
        assertTrue(json.getJSONObject("music").getBoolean("value"));
        assertEquals(7, json.getJSONObject("lives").get("value"));
        // 4294967296 is one past the 32-bit unsigned range, and the uint value comes back whole as
        // a long.
        assertEquals(4294967296L, json.getJSONObject("coins").get("value"));
        assertEquals(2.5, json.getJSONObject("speed").getDouble("value"), 0);
        assertEquals("Zone", json.getJSONObject("title").get("value"));
        assertTrue(json.getJSONObject("shop").getJSONObject("value").getBoolean("open"));
        // bonus has no server value, so its default 9 is sent.
        assertEquals(9, json.getJSONObject("bonus").get("value"));
        // "many" is not an int, so skins keeps its default and its declared type.
        assertEquals(4, json.getJSONObject("skins").get("value"));
        assertEquals("int", json.getJSONObject("skins").get("type"));
    }

    @Test
    public void failedOrUnchangedFetchSendsCurrentValuesMarkedUnsuccessful() throws Exception {
        // No server values are set yet, so this fetch reports false and sends the defaults it was
        // given, here with the title Offline.
        RemoteConfig.nativeFetch(DEFAULTS.replace("\"Worms\"", "\"Offline\""));

        firebase.setServerValues(Map.of("title", "Zone"));
        // The first fetch with a new server value reports true. The identical fetch after it finds
        // nothing new and reports false, but still sends the fetched title.
        RemoteConfig.nativeFetch(DEFAULTS);
        RemoteConfig.nativeFetch(DEFAULTS);

        List<String> updates = updates();
        assertEquals(3, updates.size());
        assertTrue(updates.get(0).endsWith(", false)"));
        assertEquals("Offline", values(updates.get(0)).getJSONObject("title").get("value"));
        assertEquals(3, values(updates.get(0)).getJSONObject("lives").get("value"));
        assertTrue(updates.get(1).endsWith(", true)"));
        assertTrue(updates.get(2).endsWith(", false)"));
        assertEquals("Zone", values(updates.get(2)).getJSONObject("title").get("value"));
    }

    @Test
    public void watchdogAnswersOnceWhenTheFetchDoesNotAnswerInTime() {
        // The server never answers, so only the watchdog can reply.
        firebase.setServerAnswers(false);

        RemoteConfig.nativeFetch(DEFAULTS);
        // Nothing is sent after 4 s and one null update is sent by 5 s, so the watchdog fires
        // between 4 and 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(updates().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(UPDATE + "null, false)"), updates());

        // The fetch fails at its 10 s timeout; the engine hears nothing more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, updates().size());
        // The one update is still the null one, with no values in it.
        assertFalse(updates().get(0).contains("{"));
    }
}
