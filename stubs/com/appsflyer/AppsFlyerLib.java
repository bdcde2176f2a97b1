/*
 * Stand-in for the AppsFlyer SDK (see README): keeps the dev key, events, additional data, ad revenue
 * and stop state it is given, where a test or try can read them. With no AppsFlyer server to ask,
 * conversion data or an error reaches the registered listener only when a test or try delivers it.
 */
package com.appsflyer;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppsFlyerLib {
    public record Event(String name, Map<String, Object> values) {
    }

    public record AdRevenue(AFAdRevenueData data, Map<String, Object> additionalParameters) {
    }

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public volatile String devKey;
    public volatile boolean started;
    public volatile boolean stopped;
    public volatile boolean debugLog;
    public volatile int minTimeBetweenSessions;
    public volatile Map<String, Object> additionalData;
    public final List<Event> events = new CopyOnWriteArrayList<>();
    public final List<AdRevenue> adRevenues = new CopyOnWriteArrayList<>();
    private volatile AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        conversionListener = listener;
        return this;
    }

    public void setDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    public void start(Context context) {
        started = true;
    }

    /** Plays the AppsFlyer server answering the conversion request. */
    public void deliverConversionData(Map<String, Object> conversionData) {
        if (conversionListener != null) {
            conversionListener.onConversionDataSuccess(conversionData);
        }
    }

    /** Plays the AppsFlyer server failing the conversion request. */
    public void deliverConversionError(String error) {
        if (conversionListener != null) {
            conversionListener.onConversionDataFail(error);
        }
    }

    public void setAdditionalData(Map<String, Object> data) {
        additionalData = data;
    }

    /** A stopped SDK logs nothing until it is started again by stop(false). */
    public void stop(boolean shouldStop, Context context) {
        stopped = shouldStop;
    }

    public void setMinTimeBetweenSessions(int seconds) {
        minTimeBetweenSessions = seconds;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        if (!stopped) {
            events.add(new Event(eventName, eventValues));
        }
    }

    public void logAdRevenue(AFAdRevenueData adRevenueData, Map<String, Object> additionalParameters) {
        if (!stopped) {
            adRevenues.add(new AdRevenue(adRevenueData, additionalParameters));
        }
    }
}
