package com.melneno.remoteconfig;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import appcore.CoreApp;

import com.facebook.internal.r_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configclient.ConfigUpdateContinuation;
import configclient.RemoteConfigClient;
import configclient.RemoteConfigComponent;

import configsettings.RemoteConfigSettings;

import configstore.ConfigCacheClient;
import configstore.ConfigContainer;
import configstore.ConfigContainerBuilder;
import configstore.ConfigFetchHandler;
import configstore.ConfigValueProvider;

import continuations.IndexedContinuation;

import executors.DirectExecutor;

import fetching.FetchContinuation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges a native caller to Firebase Remote Config. Native code passes a JSON map of typed
 * defaults and gets back the same map with fetched values through nativeUpdateValues.
 */
public class RemoteConfig {

    private static final String TAG = "RemoteConfig";
    /**
     * Set by every constructor, so the most recently constructed instance is the one nativeFetch
     * uses.
     */
    private static RemoteConfig mInstance;

    private Activity mActivity;
    private boolean mEnableLog;
    private RemoteConfigCallback mCallback;

    private RemoteConfigClient mFirebaseRemoteConfig = null;
    private JSONObject mJson = null;

    /**
     * Delay before the watchdog answers native code: 5 s becomes 5000 ms. This is shorter than the
     * 10 s fetch timeout, so a slow fetch can lose to the watchdog.
     */
    private static long mWatchdogTimeoutSec = 5;

    @Keep
    private static native void nativeUpdateValues(String json, boolean success);

    /**
     * Does nothing if no RemoteConfig has been constructed yet. Defaults are stored before the
     * fetch starts, so the fetch result can fall back to them.
     */
    @Keep
    public static void nativeFetch(String json) {
        RemoteConfig instance = RemoteConfig.getInstance();
        if (instance != null) {
            instance.setDefaults(json);
            instance.fetch();
        }
    }

    /**
     * Shared by the watchdog and the fetch listener of one fetch call. Whichever runs first sets
     * the flag, and the other skips its native callback.
     */
    public static class WatchdogData {
        boolean mNativeCallbackTriggered = false;

        private WatchdogData() {
        }
    }

    public RemoteConfig(Activity activity, boolean enableLog) {
        this(activity, enableLog, null);
    }

    /**
     * With no Firebase app registered, mFirebaseRemoteConfig stays null. Later fetches then answer
     * native code only through the watchdog.
     */
    public RemoteConfig(Activity activity, boolean enableLog, RemoteConfigCallback callback) {
        mInstance = this;
        mActivity = activity;
        mEnableLog = enableLog;
        mCallback = callback;

        List<Object> firebaseApps;
        // The instances are copied under the lock, so the emptiness check does not hold the lock.
        synchronized (CoreApp.lock) {
            firebaseApps = new ArrayList<>(CoreApp.instances.values());
        }
        if (!firebaseApps.isEmpty()) {
            RemoteConfigComponent component = (RemoteConfigComponent) CoreApp.getInstance().get(RemoteConfigComponent.class);
            mFirebaseRemoteConfig = component.getDefaultConfig();
            // 2 is ApplicationInfo.FLAG_DEBUGGABLE
            if ((activity.getApplicationInfo().flags & 2) != 0) {
                logMessage("(WW) Debug mode enabled!");
                // Debuggable builds use a minimum fetch interval of 0, so every fetch can reach
                // the server.
                RemoteConfigSettings builder = new RemoteConfigSettings(2);
                builder.setMinimumFetchIntervalInSeconds(0L);
                builder.fetchTimeoutInSeconds = 10L;
                RemoteConfigSettings settings = new RemoteConfigSettings(builder);
                Tasks.call(mFirebaseRemoteConfig.executor, new r_2(3, mFirebaseRemoteConfig, settings));
            } else {
                RemoteConfigSettings builder = new RemoteConfigSettings(2);
                // 43200 s is 12 h between server fetches in release builds.
                builder.setMinimumFetchIntervalInSeconds(43200L);
                builder.fetchTimeoutInSeconds = 10L;
                RemoteConfigSettings settings = new RemoteConfigSettings(builder);
                Tasks.call(mFirebaseRemoteConfig.executor, new r_2(3, mFirebaseRemoteConfig, settings));
            }
        } else {
            logMessage("(EE) RemoteConfig not available!");
        }
    }

    private static RemoteConfig getInstance() {
        return mInstance;
    }

    /**
     * Stores the parsed JSON in mJson for later rewriting. It also registers each recognised entry
     * as a Firebase default. Entries with an unknown type get no default but stay in mJson.
     */
    private void setDefaults(String json) {
        if (mFirebaseRemoteConfig != null) {
            Map<String, Object> defaults = new HashMap<>();
            try {
                // If this parse throws, mJson keeps its previous value and an empty defaults map
                // is still stored.
                mJson = new JSONObject(json);
                for (Iterator<String> it = mJson.keys(); it.hasNext(); ) {
                    String key = it.next();
                    // Each key is caught on its own, so one malformed entry does not drop the
                    // others.
                    try {
                        JSONObject entry = (JSONObject) mJson.get(key);
                        String entryType = entry.getString("type");
                        if (entryType.equals("bool")) {
                            defaults.put(key, entry.getBoolean("value"));
                        } else if (entryType.equals("int")) {
                            defaults.put(key, entry.getInt("value"));
                        } else if (entryType.equals("uint")) {
                            defaults.put(key, entry.getLong("value"));
                        } else if (entryType.equals("float")) {
                            defaults.put(key, entry.getDouble("value"));
                        } else if (entryType.equals("string")) {
                            defaults.put(key, entry.getString("value"));
                        } else if (entryType.equals("json")) {
                            defaults.put(key, entry.get("value"));
                        }
                    } catch (Exception e) {
                        logMessage("(EE) Getting value for key '" + key + "' error: " + e);
                    }
                }
            } catch (Exception e) {
                logMessage("(EE) Error parsing: " + e);
            }

            // Defaults are stored as strings
            Map<String, String> stringDefaults = new HashMap<>();
            // Every default becomes its string form, for example true becomes "true" and 3 becomes
            // "3".
            for (Map.Entry<String, Object> defaultEntry : defaults.entrySet()) {
                Object value = defaultEntry.getValue();
                if (value instanceof byte[]) {
                    stringDefaults.put(defaultEntry.getKey(), new String((byte[]) value));
                } else {
                    stringDefaults.put(defaultEntry.getKey(), value.toString());
                }
            }
            ConfigContainer container;
            try {
                ConfigContainerBuilder builder = ConfigContainer.newBuilder();
                builder.configs = new JSONObject(stringDefaults);
                container = builder.build();
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                Tasks.forResult(null);
                return;
            }
            // Replaces the whole defaults container; keys from an earlier call that are absent now
            // lose their default.
            mFirebaseRemoteConfig.defaultsCache.put(container)
                    .onSuccessTask(DirectExecutor.INSTANCE, new IndexedContinuation(4));
        }
    }

    /**
     * Native code receives exactly one nativeUpdateValues per fetch: from the Firebase result, or
     * from the watchdog with (null, false).
     */
    private void fetch() {
        logMessage("(II) Fetch start");
        WatchdogData watchdogData = new WatchdogData();
        // Calls back into native code if Firebase does not answer in time
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The watchdog and the activity-bound fetch listener both run on the main thread,
                // so this flag needs no locking.
                if (!watchdogData.mNativeCallbackTriggered) {
                    watchdogData.mNativeCallbackTriggered = true;
                    nativeUpdateValues(null, false);
                    logMessage("(II) Native callback is triggered from watchdog. Firebase timed out (" + mWatchdogTimeoutSec + "sec)");
                }
            }
        }, mWatchdogTimeoutSec * 1000L);

        if (mFirebaseRemoteConfig != null) {
            ConfigFetchHandler fetchHandler = mFirebaseRemoteConfig.fetchHandler;
            long minimumFetchInterval = fetchHandler.metadata.prefs.getLong("minimum_fetch_interval_in_seconds", 43200L);
            // Headers are copied so the handler's customHeaders map is not changed.
            Map<String, String> headers = new HashMap<>(fetchHandler.customHeaders);
            headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
            Task fetchTask = fetchHandler.fetchedCache.get()
                    .continueWithTask(fetchHandler.executor, new FetchContinuation(fetchHandler, minimumFetchInterval, headers));
            // Each onSuccessTask step runs only if the previous one succeeded. A failure anywhere
            // skips to the listener with task.isSuccessful() false.
            fetchTask.onSuccessTask(DirectExecutor.INSTANCE, new IndexedContinuation(5))
                    .onSuccessTask(mFirebaseRemoteConfig.executor, new ConfigUpdateContinuation(mFirebaseRemoteConfig))
                    .addOnCompleteListener(mActivity, new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(@NonNull Task<Boolean> task) {
                            boolean success;
                            if (task.isSuccessful()) {
                                // Success here means values changed. A fetch that completes with
                                // nothing new reports false to native code.
                                boolean updated = task.getResult();
                                logMessage("(II) Config params " + (updated ? "updated." : "not updated."));
                                success = updated;
                            } else {
                                logMessage("(EE) Fetch failed.");
                                success = false;
                            }
                            // Without defaults from nativeFetch there is nothing to send, so only
                            // the watchdog reaches native code.
                            if (mJson != null) {
                                try {
                                    updateJsonFromFirebase();
                                    if (!watchdogData.mNativeCallbackTriggered) {
                                        watchdogData.mNativeCallbackTriggered = true;
                                        nativeUpdateValues(mJson.toString(), success);
                                        logMessage("(II) Native callback is triggered from firebase callback.");
                                    }
                                }
                                catch (Exception e) {
                                    logMessage("(EE) Error parsing: " + e);
                                }
                            }
                            // Runs whether or not the native callback fired.
                            if (mCallback != null) {
                                mCallback.onRemoteConfigFetchComplete();
                            }
                        }
                    });
        }
    }

    /**
     * Rewrites each typed entry of mJson with the value Firebase currently resolves for its key.
     * Entries with unknown types keep their value.
     */
    private void updateJsonFromFirebase() throws JSONException {
        // Works on a copy, so a key that throws keeps its previous value and mJson is replaced
        // only at the end.
        JSONObject newJson = new JSONObject(mJson.toString());
        for (Iterator<String> it = mJson.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                JSONObject entry = (JSONObject) newJson.get(key);
                String entryType = entry.getString("type");
                if (entryType.equals("bool")) {
                    entry.put("value", mFirebaseRemoteConfig.getBoolean(key));
                } else if (entryType.equals("int")) {
                    // The cast keeps only the low 32 bits, for example 4294967297 becomes 1.
                    entry.put("value", (int) mFirebaseRemoteConfig.getLong(key));
                } else if (entryType.equals("uint")) {
                    entry.put("value", mFirebaseRemoteConfig.getLong(key));
                } else if (entryType.equals("float")) {
                    // Active value first, then the default, else 0
                    ConfigValueProvider valueProvider = mFirebaseRemoteConfig.valueProvider;
                    ConfigCacheClient activeCache = valueProvider.activeCache;
                    ConfigContainer activeConfigs = activeCache.getBlocking();
                    Double activeValue;
                    if (activeConfigs != null) {
                        try {
                            // Stored configs are strings. getDouble converts numeric text and
                            // throws on anything else, which falls through to the default.
                            activeValue = activeConfigs.configs.getDouble(key);
                        } catch (JSONException e) {
                            activeValue = null;
                        }
                    } else {
                        activeValue = null;
                    }
                    double value;
                    if (activeValue != null) {
                        // Listeners are notified only when the active value is used, not for
                        // defaults or the 0 fallback.
                        valueProvider.callListeners(key, activeCache.getBlocking());
                        value = activeValue;
                    } else {
                        Double defaultValue = null;
                        ConfigContainer defaultConfigs = valueProvider.defaultsCache.getBlocking();
                        if (defaultConfigs != null) {
                            try {
                                defaultValue = defaultConfigs.configs.getDouble(key);
                            } catch (JSONException e) {
                            }
                        }
                        if (defaultValue != null) {
                            value = defaultValue;
                        } else {
                            ConfigValueProvider.logMissing(key, "Double");
                            value = 0.0;
                        }
                    }
                    // The float is widened back to double by put. For example, 0.1 is stored as
                    // 0.10000000149011612.
                    entry.put("value", (float) value);
                } else if (entryType.equals("string")) {
                    entry.put("value", mFirebaseRemoteConfig.getString(key));
                } else if (entryType.equals("json")) {
                    String string = mFirebaseRemoteConfig.getString(key);
                    try {
                        // Only JSON object text parses here. Array text or invalid text is logged
                        // and leaves the earlier value.
                        entry.put("value", new JSONObject(string));
                    } catch (Exception e) {
                        logMessage("(EE) Error parsing: " + e);
                    }
                }
            } catch (Exception e) {
                logMessage("(EE) Getting value for key '" + key + "' error: " + e);
            }
        }
        mJson = newJson;
    }

    private void logMessage(String message) {
        if (mEnableLog) {
            Log.i(TAG, message);
        }
    }

    public interface RemoteConfigCallback {
        void onRemoteConfigFetchComplete();
    }
}
