package com.melneno.analytics;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import mg.a_2;
import mg.b;

import org.json.JSONObject;

/**
 * Analytics backend that forwards events, level changes, user properties and consent to Firebase.
 * The static native entry points reach it through the most recently constructed instance.
 */
public class AgeFirebaseAnalytics extends AgeAnalyticsBase
{
    private FirebaseAnalytics mFirebaseAnalytics;
    private static AgeFirebaseAnalytics mInstance;

    public AgeFirebaseAnalytics(Context context, boolean enableLogging)
    {
        super("(Firebase) ", enableLogging);
        // Each construction replaces the static instance, so the last one built receives every
        // native call.
        mInstance = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Converts a flat or nested JSON object string into a Bundle. Invalid JSON, an empty string
     * included, yields an empty Bundle after logging. A key that fails is skipped and the others
     * are kept.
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
                    // Dispatch on the runtime class that org.json produced for this value.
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
                        // Nested objects are converted recursively by serialising and reparsing
                        // them, so {"a":{"b":1}} becomes a Bundle holding a Bundle under "a".
                        case "JSONObject": // Bundle
                            logparams.putBundle(k, parseJsonString(v.toString()));
                            break;
                        case "Double": // Double
                            logparams.putDouble(k, (Double)v);
                            break;
                        // Unsupported values such as arrays keep their key but store the class's
                        // simple name, for example "JSONArray", instead of the value.
                        default:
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

    /**
     * Parsing problems never stop the event; it is sent with whatever keys converted.
     */
    public void logEvent(String eventName, String information)
    {
        logMessage("logEvent: " + eventName + ": " + information);
        Bundle logparams = parseJsonString(information);
        mFirebaseAnalytics.a.zzh(eventName, logparams);
    }

    /**
     * Sends the fixed event name "level_up" with the identifier under the "level" parameter.
     */
    public void logLevel(String levelIdentifier)
    {
        logMessage("logLevel: " + levelIdentifier);
        Bundle logparams = new Bundle();
        logparams.putString("level", levelIdentifier);
        mFirebaseAnalytics.a.zzh("level_up", logparams);
    }

    public void setUserProperty(String property, String value)
    {
        mFirebaseAnalytics.a.zzk(null, property, value, false);
    }

    public void setConsent(boolean analytics_storage, boolean ad_storage, boolean ad_personalization, boolean ad_user_data)
    {
        logMessage("setConsent: analyticsStorage=" + analytics_storage + ", adStorage=" + ad_storage
                + ", adPersonalization=" + ad_personalization + ", adUserData=" + ad_user_data);
        // All four keys are always filled here, so the null checks below always pass. Each consent
        // key is written to the bundle only when its ordinal is 0 or 1.
        Map<b, a_2> map = new HashMap<>();
        map.put(b.ANALYTICS_STORAGE, analytics_storage ? a_2.GRANTED : a_2.DENIED);
        map.put(b.AD_STORAGE, ad_storage ? a_2.GRANTED : a_2.DENIED);
        map.put(b.AD_USER_DATA, ad_user_data ? a_2.GRANTED : a_2.DENIED);
        map.put(b.AD_PERSONALIZATION, ad_personalization ? a_2.GRANTED : a_2.DENIED);

        // Consent status ordinal 0 is granted, 1 is denied
        Bundle consentBundle = new Bundle();
        a_2 adStorage = map.get(b.AD_STORAGE);
        if (adStorage != null)
        {
            int ordinal = adStorage.ordinal();
            if (ordinal == 0)
            {
                consentBundle.putString("ad_storage", "granted");
            }
            else if (ordinal == 1)
            {
                consentBundle.putString("ad_storage", "denied");
            }
        }
        a_2 analyticsStorage = map.get(b.ANALYTICS_STORAGE);
        if (analyticsStorage != null)
        {
            int ordinal = analyticsStorage.ordinal();
            if (ordinal == 0)
            {
                consentBundle.putString("analytics_storage", "granted");
            }
            else if (ordinal == 1)
            {
                consentBundle.putString("analytics_storage", "denied");
            }
        }
        a_2 adUserData = map.get(b.AD_USER_DATA);
        if (adUserData != null)
        {
            int ordinal = adUserData.ordinal();
            if (ordinal == 0)
            {
                consentBundle.putString("ad_user_data", "granted");
            }
            else if (ordinal == 1)
            {
                consentBundle.putString("ad_user_data", "denied");
            }
        }
        a_2 adPersonalization = map.get(b.AD_PERSONALIZATION);
        if (adPersonalization != null)
        {
            int ordinal = adPersonalization.ordinal();
            if (ordinal == 0)
            {
                consentBundle.putString("ad_personalization", "granted");
            }
            else if (ordinal == 1)
            {
                consentBundle.putString("ad_personalization", "denied");
            }
        }
        mFirebaseAnalytics.a.zzr(consentBundle);
    }

    private static AgeFirebaseAnalytics getInstance()
    {
        return mInstance;
    }

    /**
     * Native entry point; a call made before any instance has been constructed is dropped without
     * error.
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
