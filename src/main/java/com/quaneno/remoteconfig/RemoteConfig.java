/*
 * Bridges Firebase Remote Config to native code. The constructor registers itself as the static
 * instance, sets the fetch interval when the app resources hold a Google app id, and requests the
 * Firebase Installation ID in the background. Native code then calls nativeFetch with JSON of
 * typed defaults. setDefaults stores that JSON in configJson and passes the values to Firebase as
 * defaults, then startFetch fetches from Firebase and also arms a watchdog timer. Whichever of the
 * fetch callback and the watchdog finishes first rebuilds configJson from Firebase's values
 * through convertValues and sends it once through nativeUpdateValues.
 */
package com.quaneno.remoteconfig;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfig
{
    /**
     * Holds the most recently constructed object; until one exists, nativeFetch does nothing and
     * nativeGetInstallationID returns an empty string.
     */
    private static RemoteConfig instance = null;

    /**
     * Watchdog delay in seconds; 5 becomes 5000 ms in postDelayed.
     */
    private static long timeoutSeconds = 5;

    /**
     * Shared by the watchdog and the fetch callback so that native code gets one update per fetch;
     * both run on the main thread, so they never run at the same time.
     */
    private static class FetchState {
        boolean done = false;
    }

    public interface ConfigCallback
    {
    }

    private Activity activity;
    private String tag;
    private boolean debug;

    private FirebaseRemoteConfig firebaseConfig = null;
    private JSONObject configJson = null;
    /**
     * Written from the Firebase callback and read by nativeGetInstallationID, possibly on another
     * thread; it stays empty until an id arrives or when the lookup fails.
     */
    private volatile String installationId = "";

    public RemoteConfig(Activity context, String tag, boolean debug)
    {
        this(context, tag, debug, null);
    }

    public RemoteConfig(Activity context, String tag, boolean debug, ConfigCallback callback)
    {
        // Each construction replaces the instance the static entry points use.
        instance = this;

        activity = context;
        this.tag = tag;
        this.debug = debug;

        // Without options or an app id in resources, firebaseConfig stays null, so setDefaults
        // does nothing and startFetch only arms the watchdog.
        FirebaseOptions options = FirebaseOptions.fromResource(context);
        String googleAppId = options != null ? options.getApplicationId() : "";
        if (!googleAppId.isEmpty())
        {
            firebaseConfig = FirebaseRemoteConfig.getInstance();

            // Debuggable builds use an interval of 0 so every fetch reaches the server; other
            // builds reuse values fetched within the last 3600 seconds (one hour).
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            {
                logDebug("(WW) Debug mode enabled!");
                FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(0)
                        .build();
                firebaseConfig.setConfigSettingsAsync(settings);
            }
            else
            {
                FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(3600)
                        .build();
                firebaseConfig.setConfigSettingsAsync(settings);
            }
        }
        else
        {
            logDebug("(EE) RemoteConfig not available!");
        }

        try
        {
            // Requested whether or not Remote Config is available; if Firebase cannot be reached,
            // the exception is caught below and the id stays empty.
            FirebaseInstallations.getInstance().getId().addOnCompleteListener(new OnCompleteListener<String>() {
                public void onComplete(Task<String> paramTask) {
                    if (paramTask.isSuccessful()) {
                        installationId = paramTask.getResult();
                        logDebug("(II) Firebase Installation ID: " + paramTask.getResult());
                    } else {
                        installationId = "";
                        logDebug("(EE) Unable to get Firebase Installation ID");
                    }
                }
            });
        }
        catch(Exception e)
        {
            installationId = "";
            logDebug("(EE) Failed to access firebase object! Error: " + e);
        }
    }

    private static RemoteConfig getInstance() { return instance; }

    private void logDebug(String message)
    {
        if (debug)
            Log.i(tag, "(FirebaseConfig) " + message);
    }

    private void startFetch()
    {
        logDebug("(II) Fetch start");

        // A fresh flag for each call, so each nativeFetch can produce its own single update.
        final FetchState fetchState = new FetchState();

        // Watchdog: hands the current values to native code if Firebase does not answer in time
        Handler handler = new Handler(Looper.getMainLooper());
        // The watchdog is never cancelled: it always runs after the timeout, refreshes configJson,
        // and sends values only if the fetch callback has not already done so.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Conversion comes before the flag check, so configJson is refreshed even when
                    // the update was already sent.
                    convertValues();
                    if (!fetchState.done)
                    {
                        nativeUpdateValues(getConfigJson().toString());
                        fetchState.done = true;
                        logDebug("(II) Native callback is triggered from watchdog. Firebase timed out (" + timeoutSeconds + "sec)");
                    }
                }
                catch (Exception e)
                {
                    logDebug("(EE) Error parsing: " + e);
                }
            }
        }, timeoutSeconds * 1000);

        if (firebaseConfig != null)
        {
            // An Activity-scoped listener runs on the main thread and is removed when the activity
            // stops; in that case only the watchdog can send the update.
            firebaseConfig.fetchAndActivate().addOnCompleteListener(activity, new OnCompleteListener<Boolean>()
            {
                @Override
                public void onComplete(Task<Boolean> task)
                {
                    if (task.isSuccessful())
                    {
                        // The result is true when newly fetched values were activated, and false
                        // when the active values were already current.
                        boolean updated = task.getResult();
                        logDebug("(II) Config params " + (updated ? "updated." : "not updated."));
                    }
                    else
                    {
                        logDebug("(EE) Fetch failed.");
                    }
                    // Values are sent after a failed fetch too; convertValues then yields the
                    // active or default values.
                    if (getConfigJson() != null)
                    {
                        try
                        {
                            convertValues();
                            if (!fetchState.done)
                            {
                                nativeUpdateValues(getConfigJson().toString());
                                fetchState.done = true;
                                logDebug("(II) Native callback is triggered from firebase callback.");
                            }
                        }
                        catch (Exception e)
                        {
                            logDebug("(EE) Error parsing: " + e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Expects a JSON object that maps each key to an object with "type" and "value", for example
     * {"lives":{"type":"int","value":3}}, which puts lives=3 into the defaults. An entry with an
     * unknown type is skipped, and a malformed entry is logged and skipped while the others
     * continue. "uint" values are stored as long.
     */
    private void setDefaults(String config)
    {
        if (firebaseConfig != null)
        {
            HashMap<String, Object> configMap = new HashMap();
            try
            {
                // Kept as the template whose keys and types convertValues later fills with
                // Firebase values.
                configJson = new JSONObject(config);

                Iterator<String> keys = configJson.keys();
                while (keys.hasNext())
                {
                    String key = keys.next();
                    try
                    {
                        JSONObject defaultValue = (JSONObject) configJson.get(key);
                        String valueType = defaultValue.getString("type");
                        if (valueType.equals("bool"))
                        {
                            configMap.put(key, defaultValue.getBoolean("value"));
                        }
                        else if (valueType.equals("int"))
                        {
                            configMap.put(key, defaultValue.getInt("value"));
                        }
                        else if (valueType.equals("uint"))
                        {
                            configMap.put(key, defaultValue.getLong("value"));
                        }
                        else if (valueType.equals("float"))
                        {
                            configMap.put(key, defaultValue.getDouble("value"));
                        }
                        else if (valueType.equals("string"))
                        {
                            configMap.put(key, defaultValue.getString("value"));
                        }
                        else if (valueType.equals("json"))
                        {
                            configMap.put(key, defaultValue.get("value"));
                        }
                    }
                    catch (Exception e)
                    {
                        logDebug("(EE) Getting value for key '" + key + "' error: " + e);
                    }
                }
            }
            catch (Exception e)
            {
                logDebug("(EE) Error parsing: " + e);
            }
            // Runs even after a parse failure, so the defaults may hold only the entries read so
            // far, or none.
            firebaseConfig.setDefaultsAsync(configMap);
        }
    }

    private JSONObject getConfigJson()
    {
        return configJson;
    }

    /**
     * Builds a copy from configJson's text, writes Firebase's current value into each typed entry
     * of the copy while iterating the original's keys, and then swaps the copy in. The getters
     * return the active fetched value, else the default set above, else Firebase's static default
     * (false, 0 or ""). "int" narrows the long, so 4294967297 becomes 1, and "float" narrows the
     * double.
     */
    private void convertValues() throws JSONException
    {
        JSONObject result = new JSONObject(configJson.toString());

        Iterator<String> keys = configJson.keys();
        while(keys.hasNext())
        {
            String key = keys.next();
            try
            {
                JSONObject defaultValue = (JSONObject)result.get(key);
                String valueType = defaultValue.getString("type");
                if (valueType.equals("bool"))
                {
                    defaultValue.put("value", firebaseConfig.getBoolean(key));
                }
                else if (valueType.equals("int"))
                {
                    defaultValue.put("value", (int)firebaseConfig.getLong(key));
                }
                else if (valueType.equals("uint"))
                {
                    defaultValue.put("value", firebaseConfig.getLong(key));
                }
                else if (valueType.equals("float"))
                {
                    defaultValue.put("value", (float)firebaseConfig.getDouble(key));
                }
                else if (valueType.equals("string"))
                {
                    defaultValue.put("value", firebaseConfig.getString(key));
                }
                else if (valueType.equals("json"))
                {
                    // Only a JSON object parses; an array such as "[1,2]", or the empty static
                    // default, fails, and the entry keeps its previous value.
                    String value = firebaseConfig.getString(key);
                    try
                    {
                        defaultValue.put("value", new JSONObject(value));
                    }
                    catch (Exception e)
                    {
                        logDebug("(EE) Error parsing: " + e);
                    }
                }
            }
            catch (Exception e)
            {
                logDebug("(EE) Getting value for key '" + key + "' error: " + e);
            }
        }
        configJson = result;
    }

    /**
     * Native entry point: sets the defaults first so the fetch and the watchdog have configJson to
     * convert, then starts the fetch. Each call arms another watchdog.
     */
    @Keep
    public static void nativeFetch(String config)
    {
        RemoteConfig instance = getInstance();
        if (instance != null)
        {
            instance.setDefaults(config);
            instance.startFetch();
        }
    }

    @Keep
    public static String nativeGetInstallationID()
    {
        RemoteConfig instance = getInstance();
        if (instance != null)
            return instance.installationId;
        return "";
    }

    /**
     * Implemented in the native library; it receives the whole configJson text, with the type and
     * the value for each key.
     */
    private static native void nativeUpdateValues(String value);
}
