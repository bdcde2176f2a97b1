/*
 * Stand-in for the AppMetrica SDK (see README): keeps the activation config, events, revenue, user
 * profile attributes, app opens and the data-sending switch it is given, where a test or try can
 * read them.
 */
package io.appmetrica.analytics;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import io.appmetrica.analytics.profile.UserProfile;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppMetrica {
    public record Event(String name, String jsonValue) {
    }

    public static volatile AppMetricaConfig config;
    public static volatile Application autoTrackedApplication;
    /** Null until set by the config or setDataSendingEnabled. */
    public static volatile Boolean dataSendingEnabled;
    public static final List<Event> events = new CopyOnWriteArrayList<>();
    public static final List<Revenue> revenues = new CopyOnWriteArrayList<>();
    public static final Map<String, String> profileAttributes = Collections.synchronizedMap(new HashMap<>());
    public static final List<Intent> appOpens = new CopyOnWriteArrayList<>();

    private AppMetrica() {
    }

    public static void activate(Context context, AppMetricaConfig activationConfig) {
        config = activationConfig;
        dataSendingEnabled = activationConfig.dataSendingEnabled;
    }

    public static void enableActivityAutoTracking(Application application) {
        autoTrackedApplication = application;
    }

    public static void reportEvent(String eventName, String jsonValue) {
        events.add(new Event(eventName, jsonValue));
    }

    public static void reportRevenue(Revenue revenue) {
        revenues.add(revenue);
    }

    public static void reportUserProfile(UserProfile profile) {
        profileAttributes.putAll(profile.attributes);
    }

    public static void reportAppOpen(Intent intent) {
        appOpens.add(intent);
    }

    public static void setDataSendingEnabled(boolean enabled) {
        dataSendingEnabled = enabled;
    }

    /** Events are kept here as they come; there is no buffer left to send. */
    public static void sendEventsBuffer() {
    }
}
