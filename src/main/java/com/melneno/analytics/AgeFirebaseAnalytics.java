/*
 * Sends game analytics to Firebase Analytics: free-form events, level-ups, user properties and
 * consent flags. Each constructor call stores itself in a static field. The static @Keep entry
 * points forward to that stored instance and do nothing while no instance exists. logEvent
 * converts a JSON object string into a Bundle through parseJsonString, which recurses into nested
 * objects. All diagnostics go through the base class's logMessage, tagged with the "(Firebase) "
 * prefix given to it here.
 */
package com.melneno.analytics;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus;
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AgeFirebaseAnalytics extends AgeAnalyticsBase
{
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Holds the most recently constructed instance; a later construction replaces it, and the
     * static entry points read only this field.
     */
    private static AgeFirebaseAnalytics mInstance;

    public AgeFirebaseAnalytics(Context context, boolean enableLogging)
    {
        // The prefix string is handed to AgeAnalyticsBase and marks each message logged through
        // logMessage from this class.
        super("(Firebase) ", enableLogging);
        mInstance = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Never throws: unparseable input gives an empty Bundle plus one logged error, and a failing
     * key is logged and skipped while the other keys are kept. For example
     * '{"score":5,"name":"a","x":{"y":true}}' gives putInt("score",5), putString("name","a") and a
     * nested Bundle under "x" holding putBoolean("y",true).
     */
    private Bundle parseJsonString(String info)
    {
        Bundle logparams = new Bundle();
        try
        {
            JSONObject params = new JSONObject(info);
            Iterator<String> iter = params.keys();
            while (iter.hasNext())
            {
                String k = iter.next();
                try
                {
                    Object v = params.get(k);
                    // The branch is chosen by the runtime class's simple name, so only the exact
                    // boxed types listed match; anything else falls to default.
                    switch(v.getClass().getSimpleName())
                    {
                        case "String": // String
                            logparams.putString(k, (String) v);
                            break;
                        case "Integer": // Integer
                            logparams.putInt(k, (Integer)v);
                            break;
                        case "Long": // Long
                            logparams.putLong(k, (Long)v);
                            break;
                        case "Float": // Float
                            logparams.putFloat(k, (Float)v);
                            break;
                        case "Boolean": // Boolean
                            logparams.putBoolean(k, (Boolean)v);
                            break;
                        case "JSONObject": // Bundle
                            // The nested object is turned back into text and parsed again by a
                            // recursive call, so nested objects of any depth become nested
                            // Bundles.
                            logparams.putBundle(k, parseJsonString(v.toString()));
                            break;
                        case "Double": // Double
                            logparams.putDouble(k, (Double)v);
                            break;
                        default:
                            // An unsupported value such as a JSONArray is not dropped: the key is
                            // kept, and its value becomes the type's simple name, for example
                            // "JSONArray".
                            logparams.putString(k, v.getClass().getSimpleName());
                            logMessage("(EE) Getting value for key '" + k + "' error: type unsupported");
                            break;
                    }
                }
                catch (Exception e)
                {
                    logMessage("(EE) Getting value for key '" + k + "' error: " + e);
                }
            }
        }
        catch (Exception e)
        {
            logMessage("(EE) Error parsing: " + e);
        }
        return logparams;
    }

    public void logEvent(String eventName, String information)
    {
        logMessage("logEvent: " + eventName + ": " + information);
        // An empty or malformed information string still sends the event, with an empty parameter
        // Bundle.
        Bundle logparams = parseJsonString(information);
        mFirebaseAnalytics.logEvent(eventName, logparams);
    }

    /**
     * Reports a level change as the event "level_up" with the identifier under the parameter
     * "level".
     */
    public void logLevel(String levelIdentifier)
    {
        logMessage("logLevel: " + levelIdentifier);
        Bundle logparams = new Bundle();
        logparams.putString("level", levelIdentifier);
        mFirebaseAnalytics.logEvent("level_up", logparams);
    }

    /**
     * Unlike the other calls, this one is not logged and passes both strings straight to Firebase.
     */
    public void setUserProperty(String property, String value)
    {
        mFirebaseAnalytics.setUserProperty(property, value);
    }

    public void setConsent(boolean analytics_storage, boolean ad_storage, boolean ad_personalization, boolean ad_user_data)
    {
        logMessage("setConsent: analyticsStorage=" + analytics_storage + ", adStorage=" + ad_storage
                + ", adPersonalization=" + ad_personalization + ", adUserData=" + ad_user_data);
        // Each of the four Firebase consent types gets a status from its flag: true means GRANTED,
        // false means DENIED. All four are set on every call.
        Map<ConsentType, ConsentStatus> map = new HashMap<>();
        map.put(ConsentType.ANALYTICS_STORAGE, analytics_storage ? ConsentStatus.GRANTED : ConsentStatus.DENIED);
        map.put(ConsentType.AD_STORAGE, ad_storage ? ConsentStatus.GRANTED : ConsentStatus.DENIED);
        map.put(ConsentType.AD_USER_DATA, ad_user_data ? ConsentStatus.GRANTED : ConsentStatus.DENIED);
        map.put(ConsentType.AD_PERSONALIZATION, ad_personalization ? ConsentStatus.GRANTED : ConsentStatus.DENIED);
        mFirebaseAnalytics.setConsent(map);
    }

    /**
     * Returns null until a constructor has run.
     */
    private static AgeFirebaseAnalytics getInstance()
    {
        return mInstance;
    }

    /**
     * If no instance exists yet, the call does nothing and is not logged.
     */
    @Keep
    public static void nativeLogEvent(String eventName, String information)
    {
        AgeFirebaseAnalytics instance = getInstance();
        if (instance != null)
        {
            instance.logEvent(eventName, information);
        }
    }

    @Keep
    public static void nativeLogLevel(String levelIdentifier)
    {
        AgeFirebaseAnalytics instance = getInstance();
        if (instance != null)
        {
            instance.logLevel(levelIdentifier);
        }
    }

    @Keep
    public static void nativeSetUserProperty(String property, String value)
    {
        AgeFirebaseAnalytics instance = getInstance();
        if (instance != null)
        {
            instance.setUserProperty(property, value);
        }
    }

    @Keep
    public static void nativeSetConsent(boolean analytics_storage, boolean ad_storage, boolean ad_personalization, boolean ad_user_data)
    {
        AgeFirebaseAnalytics instance = getInstance();
        if (instance != null)
        {
            instance.setConsent(analytics_storage, ad_storage, ad_personalization, ad_user_data);
        }
    }
}
