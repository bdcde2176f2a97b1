package com.quaneno.age;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Test-only launcher activity until the program's GameActivity compiles: an AgeActivity whose
 * manifest entry names the engine library, as the program's activities do. Each launch counts as a
 * new process, so AgeActivity's once-per-process restart does not fire.
 */
public class TestAgeActivity extends AgeActivity {
    public static TestAgeActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo info = new ActivityInfo();
        info.name = TestAgeActivity.class.getName();
        info.packageName = app.getPackageName();
        info.metaData = new Bundle();
        info.metaData.putString("android.app.lib_name", "WormsZone");
        Shadows.shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
        alreadyLaunched = false;
        return Robolectric.buildActivity(TestAgeActivity.class).setup().get();
    }
}
