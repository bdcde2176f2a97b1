package com.melneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.os.vibrator.PrebakedSegment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class HapticTest {
    private Activity activity;
    private ShadowVibrator vibrator;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.VIBRATE);
        new Haptic(activity);
        Vibrator device = activity.getSystemService(VibratorManager.class).getDefaultVibrator();
        vibrator = shadowOf(device);
    }

    @Test
    public void eachTypePlaysItsPredefinedEffect() {
        int[] effects = {VibrationEffect.EFFECT_TICK, VibrationEffect.EFFECT_CLICK, VibrationEffect.EFFECT_HEAVY_CLICK,
                VibrationEffect.EFFECT_CLICK, VibrationEffect.EFFECT_DOUBLE_CLICK, VibrationEffect.EFFECT_HEAVY_CLICK,
                VibrationEffect.EFFECT_TICK};
        assertTrue(Haptic.nativeIsSupported());
        for (int type = 0; type < effects.length; type++) {
            Haptic.nativePlay(type);
            assertEquals("type " + type, effects[type], Played.effectId());
        }
        Haptic.nativePlay(7);
        Haptic.nativePlay(-1);
        assertEquals(VibrationEffect.EFFECT_TICK, Played.effectId());
    }

    /** The effect of the last vibration, as the shadow records it on SDK 33+. */
    private static class Played extends ShadowVibrator {
        static int effectId() {
            return ((PrebakedSegment) vibrationEffectSegments.get(0)).getEffectId();
        }
    }

    @Test
    public void withoutPermissionOrVibratorNothingPlays() {
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.VIBRATE);
        new Haptic(activity);
        assertFalse(Haptic.nativeIsSupported());
        Haptic.nativePlay(2);
        assertFalse(vibrator.isVibrating());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.VIBRATE);
        vibrator.setHasVibrator(false);
        new Haptic(activity);
        assertFalse(Haptic.nativeIsSupported());
        Haptic.nativePlay(2);
        assertFalse(vibrator.isVibrating());
    }
}
