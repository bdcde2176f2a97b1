/*
 * Checks that AgeFirebaseConfig's nativeFetch answers the engine with a JSON update built from the
 * typed defaults and whatever Remote Config serves. Engine calls show up as log lines under the
 * Engine tag, so updates() parses them back; nothing waits here, so the fetch answers before
 * nativeFetch returns.
 */
package com.quaneno.config;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.quaneno.wormszone.Launch;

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
public class AgeFirebaseConfigTest {
    /**
     * Prefix of the logged engine call; the JSON argument follows it and a closing parenthesis
     * ends the line.
     */
    private static final String UPDATE = "com.quaneno.config.AgeFirebaseConfig.nativeUpdateValues(";
    /**
     * Each default names a type and a value: lives is an int, shop a JSON object.
     */
    private static final String DEFAULTS = "{\"lives\":{\"type\":\"int\",\"value\":3},"
            + "\"shop\":{\"type\":\"json\",\"value\":{\"open\":false}}}";

    @Before
    public void start() {
        // Stored Remote Config data is cleared before the launch so server values set by another
        // test cannot reach this one.
        FirebaseRemoteConfig.clearAppData();
        Activity activity = Launch.phone();
        // Nothing in the program makes this version's config; its activity would.
        new AgeFirebaseConfig(activity, activity.getPackageName(), true);
    }

    private static List<JSONObject> updates() {
        // Strips the prefix and the trailing parenthesis; a line whose argument is not JSON fails
        // the test with that line as the message.
        return ShadowLog.getLogsForTag("Engine").stream().map(log -> log.msg).filter(msg -> msg.startsWith(UPDATE))
                .map(msg -> {
                    try {
                        return new JSONObject(msg.substring(UPDATE.length(), msg.length() - 1));
                    } catch (Exception e) {
                        throw new AssertionError(msg, e);
                    }
                }).collect(Collectors.toList());
    }

    @Test
    public void fetchSendsFetchedValuesAndAFailedFetchTheDefaults() throws Exception {
        // No server values are set yet, so this first fetch sends the defaults.
        AgeFirebaseConfig.nativeFetch(DEFAULTS);
        FirebaseRemoteConfig.getInstance().setServerValues(Map.of("lives", "5", "shop", "[1]"));
        AgeFirebaseConfig.nativeFetch(DEFAULTS);

        List<JSONObject> updates = updates();
        assertEquals(2, updates.size());
        assertEquals(3, updates.get(0).getJSONObject("lives").get("value"));
        // The server text "5" is converted to the declared int type.
        assertEquals(5, updates.get(1).getJSONObject("lives").get("value"));
        // Array text is no JSON object: the default object stays.
        assertEquals(false, updates.get(1).getJSONObject("shop").getJSONObject("value").get("open"));
    }
}
