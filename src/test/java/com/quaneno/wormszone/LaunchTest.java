/*
 * Starts the program through Launch and checks what the start leaves behind. On a phone, the
 * activity must reach RESUMED with the engine start and onEngineReady logged under the Engine tag.
 * On a TV, the consent ads helper must hold the activity, and sign-in and Firebase analytics must
 * be set up. Two cases check a create that ends in System.exit. A second GameActivity in one
 * process is one, and a foreign activity created first is the other. Each must throw a
 * SecurityException and leave a restart alarm for GameActivity scheduled.
 */
package com.quaneno.wormszone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.applovin.ForeignActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.melneno.advertise.AdsHelper;
import com.melneno.analytics.AgeFirebaseAnalytics;
import com.melneno.google.GoogleSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private static List<String> engine() {
        // Engine calls are seen only as messages logged under the Engine tag; each call builds a
        // fresh list from the log.
        return ShadowLog.getLogsForTag("Engine").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void phoneLaunchReachesResumedWithTheEngineLoaded() {
        GameActivity activity = Launch.phone();

        assertEquals(Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
        // Both the engine start and the callback are required, so the engine was loaded and then
        // called back.
        assertTrue(engine().contains("com.google.androidgamesdk.GameActivity.startEngine()"));
        assertTrue(engine().contains("onEngineReady()"));
        assertNotNull(activity.inApp);
        assertNotNull(activity.share);
    }

    @Test
    public void tvLaunchCreatesAnalyticsSignInAndTheConsentedAds() {
        GameActivityTV activity = Launch.tv();

        assertTrue(engine().contains("onEngineReady()"));
        assertTrue(AdsHelper.getInstance() instanceof ConsentAdsHelper);
        assertEquals(activity, AdsHelper.getInstance().getActivity());
        assertNotNull(GoogleSignIn.instance);
        // Events are counted before and after one call the engine would make, so events logged
        // during the launch do not matter; exactly one must be added.
        int before = FirebaseAnalytics.getInstance(activity).events.size();
        AgeFirebaseAnalytics.nativeLogLevel("1");
        assertEquals(before + 1, FirebaseAnalytics.getInstance(activity).events.size());
    }

    @Test
    public void secondCreateInTheSameProcessSchedulesTheRestart() {
        Launch.phone();

        // Launch's security manager refuses exits from the app's classes, so the exit ends in a
        // SecurityException here instead of ending the test JVM.
        assertThrows(SecurityException.class, () -> Robolectric.buildActivity(GameActivity.class).create());
        assertRestartScheduled();
    }

    @Test
    public void firstActivityOfAForeignPackageSchedulesTheRestart() throws ReflectiveOperationException {
        // The application's static flag is set to false by reflection before the foreign-package
        // activity is created.
        java.lang.reflect.Field created = Class.forName("com.quaneno.age.AgeApplication").getDeclaredField("mAgeActivityWasCreated");
        created.setAccessible(true);
        created.setBoolean(null, false);

        assertThrows(SecurityException.class, () -> Robolectric.buildActivity(ForeignActivity.class).create());
        assertRestartScheduled();
    }

    private static void assertRestartScheduled() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertNotNull(alarm);
        Intent restart = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(GameActivity.class.getName(), restart.getComponent().getClassName());
    }
}
