/*
 * Connects native code to Firebase Remote Config. Native code calls nativeFetch with a JSON object
 * of typed entries. setDefaults registers those entries as Remote Config defaults and keeps the
 * parsed JSON. fetch then runs fetchAndActivate and, when it completes, rewrites each entry's
 * value from the active config and sends the result back through nativeUpdateValues. The
 * constructor must run first, because nativeFetch reaches the object only through the static
 * mInstance; without a FirebaseApp, both steps do nothing.
 */
package com.quaneno.config;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AgeFirebaseConfig {
    /**
     * Each constructor call replaces this reference, so nativeFetch always works on the most
     * recently built instance.
     */
    private static AgeFirebaseConfig mInstance = null;

    private Activity mActivity;
    private String mPackageName;
    private boolean mEnableLog;

    private FirebaseRemoteConfig mFirebaseRemoteConfig = null;
    /**
     * Each key maps to an object with "type" and "value" fields. After each completed fetch, this
     * is replaced by the updated copy.
     */
    private JSONObject mJson = null;

    public AgeFirebaseConfig(
            Activity activity,
            String packageName,
            boolean enableLog

    ) {
        // This is assigned before the Firebase check, so nativeFetch still finds an instance when
        // Remote Config is missing; setDefaults and fetch then skip their work because
        // mFirebaseRemoteConfig is null.
        mInstance = this;

        mActivity = activity;
        mPackageName = packageName;
        mEnableLog = enableLog;

        if (!FirebaseApp.getApps(activity).isEmpty()) {
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

            // Only debuggable builds get a zero minimum fetch interval, so each fetch goes to the
            // server instead of the cache.
            if ((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                logMessage("(WW) Debug mode enabled!");

                // Enable developer mode to allow frequent refreshes of the cache
                FirebaseRemoteConfigSettings configSettings = new
                        FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(0)
                        .build();
                mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            }
        }
        else {
            logMessage("(EE) RemoteConfig not available!");
        }
    }

    private static AgeFirebaseConfig getInstance() {
        return mInstance;
    }

    /**
     * For example, {"volume":{"type":"int","value":5}} yields the default volume=5. An unknown
     * type is skipped silently. A bad entry is logged and only that key is dropped. If the whole
     * string fails to parse, mJson keeps its previous value.
     */
    private void setDefaults(String jsonString) {
        if (mFirebaseRemoteConfig != null) {
            Map<String, Object> defaults = new HashMap<>();

            try {
                mJson = new JSONObject(jsonString);
                Iterator<String> iterator = mJson.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    try {
                        JSONObject value = (JSONObject) mJson.get(key);
                        String type = value.getString("type");
                        if (type.equals("bool")) {
                            defaults.put(key, value.getBoolean("value"));
                        } else if (type.equals("int")) {
                            defaults.put(key, value.getInt("value"));
                        } else if (type.equals("uint")) {
                            // "uint" is read as a long so that values above the int range still
                            // fit.
                            defaults.put(key, value.getLong("value"));
                        } else if (type.equals("float")) {
                            defaults.put(key, value.getDouble("value"));
                        } else if (type.equals("string")) {
                            defaults.put(key, value.getString("value"));
                        } else if (type.equals("json")) {
                            // "json" keeps the raw value object as parsed, with no type
                            // conversion.
                            defaults.put(key, value.get("value"));
                        }
                    } catch (Exception e) {
                        logMessage("(EE) Getting value for key '" + key + "' error: " + e);
                    }
                }
            } catch (Exception e) {
                logMessage("(EE) Error parsing: " + e);
            }

            // This runs even after parse errors, using whatever entries were collected, possibly
            // none.
            mFirebaseRemoteConfig.setDefaultsAsync(defaults);
        }
    }

    private void fetch() {
        if (mFirebaseRemoteConfig != null) {
            Task<Boolean> task = mFirebaseRemoteConfig.fetchAndActivate();
            // The listener is tied to the activity, so it is dropped if the activity stops before
            // the task completes.
            task.addOnCompleteListener(mActivity, new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Task<Boolean> task) {
                    // The fetch result is only logged. The rewrite below runs either way, so
                    // values come from the last activated config or the defaults.
                    if (task.isSuccessful()) {
                        boolean updated = task.getResult();
                        logMessage("(II) Config params " + (updated ? "updated" : "not updated"));
                    } else {
                        logMessage("Fetch failed");
                    }

                    if (mJson != null) {
                        try {
                            // The entries are rewritten on a copy, and mJson is replaced only
                            // after every key has been handled.
                            JSONObject json = new JSONObject(mJson.toString());

                            Iterator<String> iterator = mJson.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                try {
                                    JSONObject value = (JSONObject) json.get(key);
                                    String type = value.getString("type");
                                    if (type.equals("bool")) {
                                        value.put("value", mFirebaseRemoteConfig.getBoolean(key));
                                    } else if (type.equals("int")) {
                                        // The long is narrowed to int, so a remote value outside
                                        // the int range keeps only its low 32 bits; "float"
                                        // similarly narrows a double.
                                        value.put("value", (int) mFirebaseRemoteConfig.getLong(key));
                                    } else if (type.equals("uint")) {
                                        value.put("value", mFirebaseRemoteConfig.getLong(key));
                                    } else if (type.equals("float")) {
                                        value.put("value", (float) mFirebaseRemoteConfig.getDouble(key));
                                    } else if (type.equals("string")) {
                                        value.put("value", mFirebaseRemoteConfig.getString(key));
                                    } else if (type.equals("json")) {
                                        // On a parse failure the entry keeps the value copied from
                                        // mJson.
                                        String stringValue = mFirebaseRemoteConfig.getString(key);
                                        try {
                                            JSONObject objValue = new JSONObject(stringValue);
                                            value.put("value", objValue);
                                        } catch (Exception e) {
                                            logMessage("(EE) Error parsing: " + e);
                                        }
                                    }
                                } catch (Exception e) {
                                    logMessage("(EE) Getting value for key '" + key + "' error: " + e);
                                }
                            }

                            mJson = json;
                            // The native side receives the same keys and types it sent, with
                            // current values.
                            nativeUpdateValues(mJson.toString());
                        } catch (Exception e) {
                            logMessage("(EE) Error parsing: " + e);
                        }
                    }
                }
            });
        }
    }

    /**
     * This is called from native code and does nothing until an instance has been constructed.
     * Both steps run asynchronously.
     */
    public static void nativeFetch(String jsonString) {
        AgeFirebaseConfig temp = AgeFirebaseConfig.getInstance();
        if(temp != null) {
            temp.setDefaults(jsonString);
            temp.fetch();
        }
    }

    /**
     * The package name serves as the log tag; logging is off unless enabled at construction.
     */
    private void logMessage(String message) {
        if(mEnableLog) {
            Log.i(mPackageName, "(FirebaseConfig) " + message);
        }
    }

    private static native void nativeUpdateValues(String jsonString);
}
