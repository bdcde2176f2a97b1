package com.melneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AgeHelperTest {
    @Before
    public void init() {
        AgeHelper.init(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void keyValueStoreWritesTheAppPreferencesAndFallsBackToDefaults() {
        AgeHelper.setIntegerForKey("level", 7);
        AgeHelper.setFloatForKey("speed", 1.5f);
        AgeHelper.setDoubleForKey("ratio", 0.25);
        AgeHelper.setBoolForKey("sound", true);
        AgeHelper.setStringForKey("name", "worm");

        assertEquals(7, RuntimeEnvironment.getApplication()
                .getSharedPreferences("AgePrefsFile", Context.MODE_PRIVATE).getInt("level", 0));
        assertEquals(7, AgeHelper.getIntegerForKey("level", 0));
        assertEquals(1.5f, AgeHelper.getFloatForKey("speed", 0f), 0f);
        assertEquals(0.25, AgeHelper.getDoubleForKey("ratio", 0), 0);
        assertTrue(AgeHelper.getBoolForKey("sound", false));
        assertEquals("worm", AgeHelper.getStringForKey("name", ""));

        AgeHelper.deleteValueForKey("level");
        assertEquals(3, AgeHelper.getIntegerForKey("level", 3));
        assertFalse(AgeHelper.getBoolForKey("missing", false));
    }
}
