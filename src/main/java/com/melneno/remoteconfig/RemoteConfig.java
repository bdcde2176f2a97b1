/*
 * Bridges Firebase Remote Config to native code. nativeFetch takes a JSON object of typed entries,
 * registers their values as Firebase defaults and starts a fetch-and-activate. On completion each
 * entry's value is replaced with the active Firebase value, and the whole object goes to
 * nativeUpdateValues with a success flag. A main-thread watchdog instead reports failure with a
 * null JSON if no answer comes within mWatchdogTimeoutSec seconds. A WatchdogData shared by both
 * paths lets only the first one call native code, and nothing happens until an instance has been
 * constructed.
 */
package com.melneno.remoteconfig;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfig {

    private static final String TAG = "RemoteConfig";
    /**
     * Set by every constructor call, so the most recently built RemoteConfig wins; while it is
     * null, nativeFetch does nothing.
     */
    private static RemoteConfig mInstance;

    private Activity mActivity;
    private boolean mEnableLog;
    private RemoteConfigCallback mCallback;

    /**
     * Stays null when no FirebaseApp exists. setDefaults then does nothing and fetch only arms the
     * watchdog, so native code gets just the failure callback.
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig = null;
    /**
     * Holds the entries parsed by the latest setDefaults, later swapped for the copy carrying
     * Firebase values; while it is null, the fetch listener skips the native callback.
     */
    private JSONObject mJson = null;

    /**
     * Multiplied by 1000 for postDelayed, so the value 5 gives a 5000 ms delay before the watchdog
     * reports failure.
     */
    private static long mWatchdogTimeoutSec = 5;

    /**
     * Implemented outside Java. It receives the updated entries with the activation result, or
     * null and false from the watchdog; Keep stops code shrinkers from removing it.
     */
    @Keep
    private static native void nativeUpdateValues(String json, boolean success);

    /**
     * Expects a JSON object that maps each key to an object with "type" and "value" fields.
     * Defaults are set before the fetch so keys without a fetched value read back as their
     * defaults.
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
     * Created once per fetch and captured by both the watchdog runnable and the completion
     * listener; whichever runs first sets the flag, so nativeUpdateValues is called at most once
     * per fetch.
     */
    public static class WatchdogData {
        boolean mNativeCallbackTriggered = false;

        private WatchdogData() {
        }
    }

    public RemoteConfig(Activity activity, boolean enableLog) {
        this(activity, enableLog, null);
    }

    public RemoteConfig(Activity activity, boolean enableLog, RemoteConfigCallback callback) {
        // The instance is registered before the Firebase check, so it is reachable even when
        // Firebase is unavailable.
        mInstance = this;
        mActivity = activity;
        mEnableLog = enableLog;
        mCallback = callback;

        // getApps is empty when Firebase was never initialised in this process;
        // mFirebaseRemoteConfig then stays null.
        List<FirebaseApp> firebaseApps = FirebaseApp.getApps(activity);
        if (!firebaseApps.isEmpty()) {
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            // Debuggable builds may fetch on every call (interval 0), while other builds reuse
            // cached values for 43200 s, which is 12 hours. Both allow a fetch up to 10 s, longer
            // than the default 5 s watchdog, so a slow fetch can be reported as failed first.
            if ((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                logMessage("(WW) Debug mode enabled!");
                FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
                builder.setMinimumFetchIntervalInSeconds(0L);
                builder.setFetchTimeoutInSeconds(10L);
                FirebaseRemoteConfigSettings settings = builder.build();
                mFirebaseRemoteConfig.setConfigSettingsAsync(settings);
            } else {
                FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
                builder.setMinimumFetchIntervalInSeconds(43200L);
                builder.setFetchTimeoutInSeconds(10L);
                FirebaseRemoteConfigSettings settings = builder.build();
                mFirebaseRemoteConfig.setConfigSettingsAsync(settings);
            }
        } else {
            logMessage("(EE) RemoteConfig not available!");
        }
    }

    private static RemoteConfig getInstance() {
        return mInstance;
    }

    /**
     * Turns each entry into a typed default by its type: uint is stored as long, float as double,
     * json as the raw value, and unknown types are ignored. An unparsable string leaves mJson as
     * it was and passes an empty map.
     */
    private void setDefaults(String json) {
        if (mFirebaseRemoteConfig != null) {
            Map<String, Object> defaults = new HashMap<>();
            try {
                mJson = new JSONObject(json);
                for (Iterator<String> it = mJson.keys(); it.hasNext(); ) {
                    String key = it.next();
                    try {
                        // The cast throws for a non-object value; the inner catch logs it and
                        // skips only that key.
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

            // Replaces all defaults; keys from an earlier call that are absent now lose their
            // default.
            mFirebaseRemoteConfig.setDefaultsAsync(defaults);
        }
    }

    /**
     * The watchdog is armed before the null check, so it is posted on every call, with or without
     * Firebase.
     */
    private void fetch() {
        logMessage("(II) Fetch start");
        // The runnable is posted to the main looper, where the activity-bound listener also runs,
        // so the flag is read and written on one thread.
        WatchdogData watchdogData = new WatchdogData();
        // Calls back into native code if Firebase does not answer in time
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!watchdogData.mNativeCallbackTriggered) {
                    watchdogData.mNativeCallbackTriggered = true;
                    nativeUpdateValues(null, false);
                    logMessage("(II) Native callback is triggered from watchdog. Firebase timed out (" + mWatchdogTimeoutSec + "sec)");
                }
            }
        }, mWatchdogTimeoutSec * 1000L);

        // The listener is bound to mActivity, so it is removed if the activity stops before the
        // task finishes, leaving only the watchdog to report.
        if (mFirebaseRemoteConfig != null) {
            // A failed fetch or activation reaches the listener with task.isSuccessful() false.
            mFirebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(mActivity, new OnCompleteListener<Boolean>() {
                        @Override
                        public void onComplete(@NonNull Task<Boolean> task) {
                            boolean success;
                            if (task.isSuccessful()) {
                                boolean updated = task.getResult();
                                logMessage("(II) Config params " + (updated ? "updated." : "not updated."));
                                // success means new values were activated, not just that the fetch
                                // worked; a successful fetch that changed nothing sends false.
                                success = updated;
                            } else {
                                logMessage("(EE) Fetch failed.");
                                success = false;
                            }
                            // With no parsed entries there is nothing to send, so native code
                            // hears only from the watchdog, while the Java callback below still
                            // runs.
                            if (mJson != null) {
                                try {
                                    updateJsonFromFirebase();
                                    // The flag is checked after the update so the sent JSON
                                    // carries Firebase values; if the watchdog already fired,
                                    // mJson is still updated but not sent.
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
                            // Runs on every completion, whether or not native code was notified.
                            if (mCallback != null) {
                                mCallback.onRemoteConfigFetchComplete();
                            }
                        }
                    });
        }
    }

    /**
     * Works on a deep copy made by reparsing mJson's text and reads each key's active value by
     * type, with int taken as the long narrowed by a cast and float from the double. A json string
     * that is not a valid object keeps the old value.
     */
    private void updateJsonFromFirebase() throws JSONException {
        JSONObject newJson = new JSONObject(mJson.toString());
        for (Iterator<String> it = mJson.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                JSONObject entry = (JSONObject) newJson.get(key);
                String entryType = entry.getString("type");
                if (entryType.equals("bool")) {
                    entry.put("value", mFirebaseRemoteConfig.getBoolean(key));
                } else if (entryType.equals("int")) {
                    entry.put("value", (int) mFirebaseRemoteConfig.getLong(key));
                } else if (entryType.equals("uint")) {
                    entry.put("value", mFirebaseRemoteConfig.getLong(key));
                } else if (entryType.equals("float")) {
                    entry.put("value", (float) mFirebaseRemoteConfig.getDouble(key));
                } else if (entryType.equals("string")) {
                    entry.put("value", mFirebaseRemoteConfig.getString(key));
                } else if (entryType.equals("json")) {
                    String string = mFirebaseRemoteConfig.getString(key);
                    try {
                        entry.put("value", new JSONObject(string));
                    } catch (Exception e) {
                        logMessage("(EE) Error parsing: " + e);
                    }
                }
            } catch (Exception e) {
                logMessage("(EE) Getting value for key '" + key + "' error: " + e);
            }
        }
        // The copy replaces mJson only after the loop finishes; a failure in the reparse above
        // skips this and reaches the caller's catch.
        mJson = newJson;
    }

    private void logMessage(String message) {
        if (mEnableLog) {
            Log.i(TAG, message);
        }
    }

    /**
     * Tells Java code that a fetch finished, with no result or success flag passed along.
     */
    public interface RemoteConfigCallback {
        void onRemoteConfigFetchComplete();
    }
}
