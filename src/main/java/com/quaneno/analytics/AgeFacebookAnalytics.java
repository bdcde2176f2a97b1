/*
 * Sends level and custom events to the Facebook app events logger from native code. The
 * constructor initializes the SDK, creates a logger for the given app id and becomes the static
 * instance that the two `native*` entry points route to. Each event is queued on this instance's
 * own single-thread executor, so events are logged in order off the caller's thread. Event
 * parameters arrive as JSON text and become a `Bundle` of string values.
 */
package com.quaneno.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Keep;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.FacebookSdk;

import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public class AgeFacebookAnalytics {
    private static AgeFacebookAnalytics instance;
    private AppEventsLogger logger;
    private boolean debugEnabled;
    /**
     * Each instance owns its own executor, and all of its logging runs on this one background
     * thread.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private String logTag;

    private static AgeFacebookAnalytics getInstance()
    {
        return instance;
    }

    private void log(String p)
    {
        if (debugEnabled)
            Log.i(logTag, "(FacebookAnalytics) " + p);
    }

    @Keep
    public static void nativeLogLevel(String level)
    {
        AgeFacebookAnalytics instance = getInstance();
        if(instance != null)
        {
            instance.logLevel(level);
        }
    }

    @Keep
    public static void nativeLogEvent(String event, String params)
    {
        AgeFacebookAnalytics instance = getInstance();
        if(instance != null)
        {
            instance.logEvent(event, params);
        }
    }

    public AgeFacebookAnalytics(Context context,
                                String logTag,
                                String appId,
                                boolean withDebugEnable) {
        if (instance != null)
            instance.executor.shutdown();
        instance = this;
        this.logTag = logTag;
        this.debugEnabled = withDebugEnable;

        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.sdkInitialize(context);
        // The logger is bound to the given app id; every queued task uses it.
        logger = AppEventsLogger.newLogger(context, appId);
    }

    public void logLevel(final String level) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                log("logLevel: " + level);
                Bundle bundle = new Bundle();
                bundle.putString("fb_level", level);
                // The level is sent as the "fb_level" parameter of the "fb_mobile_level_achieved"
                // event.
                logger.logEvent("fb_mobile_level_achieved", bundle);
            }
        });
    }

    public void logEvent(final String event, final String params) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                log("logEvent: " + event + ": " + params);
                // Parsing happens on the executor thread, so bad JSON costs the caller nothing and
                // yields an empty parameter bundle.
                Bundle parameters = jsonToBundle(params);
                logger.logEvent(event, parameters);
            }
        });
    }

    private Bundle jsonToBundle(String dataStr) {
        Bundle bundle = new Bundle();
        try {
            // If the whole text fails to parse, the bundle stays empty and the event is still
            // logged.
            JSONObject data = new JSONObject(dataStr);
            Iterator<String> iter = data.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                try {
                    Object value = data.get(key);
                    // Every value is stored as text, e.g. {"a":1,"b":true} gives "a"="1" and
                    // "b"="true", and a nested object becomes its JSON text.
                    bundle.putString(key, value.toString());
                } catch (Exception e) {
                    log("(EE) Getting value for key '" + key + "' error: " + e);
                }
            }

        } catch (Exception e) {
            log("(EE) Error parsing: " + e);
        }
        return bundle;
    }
}
