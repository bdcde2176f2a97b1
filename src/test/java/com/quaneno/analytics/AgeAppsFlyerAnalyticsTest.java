/*
 * Drives the AppsFlyer bridge through its static native entry points and checks what reaches
 * AppsFlyerLib, whose events and adRevenues lists record each call. start builds the bridge with
 * the launched activity and its dev key, then empties both lists so each test sees only its own
 * calls. Events are recorded before the native call returns, while ad revenue arrives on another
 * thread and is polled for.
 */
package com.quaneno.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.MediationNetwork;
import com.quaneno.wormszone.Launch;
import com.quaneno.wormszone.R;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgeAppsFlyerAnalyticsTest {
    private final AppsFlyerLib appsFlyer = AppsFlyerLib.getInstance();

    @Before
    public void start() {
        Activity activity = Launch.phone();
        // Nothing in the program makes this version's bridge; its activity would.
        new AgeAppsFlyerAnalytics(activity.getApplication(), activity, activity.getPackageName(),
                activity.getString(R.string.AppsFlyerDevKey), true, null);
        // Clearing after construction drops anything the bridge recorded while starting.
        appsFlyer.events.clear();
        appsFlyer.adRevenues.clear();
    }

    @Test
    public void levelShareAndCustomEventsReachAppsFlyer() {
        // Level and score go in as text and come out as af_level and af_score; a custom event
        // carries no parameter map.
        AgeAppsFlyerAnalytics.nativeLogLevel("7", "1200");
        AgeAppsFlyerAnalytics.nativeLogShare("score", "whatsapp");
        AgeAppsFlyerAnalytics.nativeLogCustomEvent("tutorial_done");

        assertEquals(List.of(new AppsFlyerLib.Event("af_level_achieved", Map.of("af_level", "7", "af_score", "1200")),
                new AppsFlyerLib.Event("af_share", Map.of("af_description", "score", "platform", "whatsapp")),
                new AppsFlyerLib.Event("tutorial_done", null)), appsFlyer.events);
    }

    @Test
    public void adRevenueOfAnUnsupportedMediatorIsDropped() throws Exception {
        // On Android an error thrown on the reporting thread ends the app.
        List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Errors thrown on the reporting thread are collected here instead of ending the run.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        AgeAppsFlyerAnalytics.nativeOnPayRevenueForAd("unity", "IronSource", "USD", 0.5, "", "", "", "");
        AgeAppsFlyerAnalytics.nativeOnPayRevenueForAd("applovin", "AppLovinMax", "USD", 0.25, "US", "", "", "");

        // Polls up to 200 times at 10 ms, about 2 s, until the first revenue arrives.
        for (int i = 0; i < 200 && appsFlyer.adRevenues.isEmpty(); i++) {
            Thread.sleep(10);
        }
        // Only the applovin report is recorded; the IronSource one never reaches the list.
        assertEquals(1, appsFlyer.adRevenues.size());
        assertEquals(MediationNetwork.APPLOVIN_MAX, appsFlyer.adRevenues.get(0).data().mediationNetwork());
        // Of the string arguments only the non-empty "US" becomes a parameter, under country.
        assertEquals(Map.of("country", "US"), appsFlyer.adRevenues.get(0).additionalParameters());
        // Waits so a late error from the dropped report still lands in crashes; the handler is
        // restored before the last assertion so a failure there cannot leave it in place.
        Thread.sleep(100);
        Thread.setDefaultUncaughtExceptionHandler(handler);
        assertEquals(List.of(), crashes);
    }
}
