/*
 * Stand-in for Firebase Remote Config (see README). It keeps the settings and the defaults it is
 * given. The server is played by setServerValues: a fetch activates the values set there; with none
 * set the server can't be reached and the fetch fails; a server set not to answer lets the fetch
 * fail only when the settings' fetch timeout runs out. Each getter reads the active value, else the
 * default, where it converts to the type asked for, else the type's zero.
 */
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public class FirebaseRemoteConfig {
    private static final List<String> TRUE_VALUES = Arrays.asList("1", "true", "t", "yes", "y", "on");
    private static final List<String> FALSE_VALUES = Arrays.asList("0", "false", "f", "no", "n", "off", "");

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private Map<String, String> serverValues;
    private boolean serverAnswers = true;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Plays a fresh install: the next getInstance starts with no settings, values or server. */
    public static synchronized void clearAppData() {
        instance = null;
    }

    /** Plays the server: the values the next fetches bring; null: the server can't be reached. */
    public synchronized void setServerValues(Map<String, String> values) {
        serverValues = values;
    }

    /** Plays a server that takes the request and never answers. */
    public synchronized void setServerAnswers(boolean answers) {
        serverAnswers = answers;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Replaces all defaults; each is kept as its string form. */
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        Map<String, String> strings = new HashMap<>();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            Object value = entry.getValue();
            strings.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value));
        }
        this.defaults = strings;
        return Tasks.forResult(null);
    }

    /** Answers true when the fetched values changed the active ones. */
    public synchronized Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        if (!serverAnswers) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> source.setException(new TimeoutException("Fetch timed out")),
                    settings.getFetchTimeoutInSeconds() * 1000L);
        } else if (serverValues == null) {
            source.setException(new IOException("Remote Config server can't be reached"));
        } else {
            boolean changed = !serverValues.equals(active);
            active = new HashMap<>(serverValues);
            source.setResult(changed);
        }
        return source.getTask();
    }

    public synchronized boolean getBoolean(String key) {
        Boolean value = asBoolean(active.get(key));
        if (value == null) {
            value = asBoolean(defaults.get(key));
        }
        return value != null && value;
    }

    public synchronized long getLong(String key) {
        Long value = asLong(active.get(key));
        if (value == null) {
            value = asLong(defaults.get(key));
        }
        return value == null ? 0L : value;
    }

    public synchronized double getDouble(String key) {
        Double value = asDouble(active.get(key));
        if (value == null) {
            value = asDouble(defaults.get(key));
        }
        return value == null ? 0.0 : value;
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? "" : value;
    }

    private static Boolean asBoolean(String value) {
        if (value == null) {
            return null;
        }
        String lower = value.toLowerCase(Locale.ROOT);
        return TRUE_VALUES.contains(lower) ? Boolean.TRUE : FALSE_VALUES.contains(lower) ? Boolean.FALSE : null;
    }

    private static Long asLong(String value) {
        try {
            return value == null ? null : Long.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Double asDouble(String value) {
        try {
            return value == null ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
