/*
 * Robolectric tests of Haptic's native entry points. Each effect type should play a predefined
 * vibration effect. With no VIBRATE permission, or with no vibrator, support is reported false and
 * nothing vibrates. Permission and vibrator state are set before each Launch.phone(), because the
 * tests expect the support check to be made at launch.
 */
package com.melneno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.VibrationEffect;
import android.os.VibratorManager;
import android.os.vibrator.PrebakedSegment;

import com.quaneno.wormszone.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class HapticTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The default vibrator's shadow. It is read after nativePlay to see whether anything vibrated.
     */
    private final ShadowVibrator vibrator = shadowOf(app.getSystemService(VibratorManager.class).getDefaultVibrator());

    @Test
    public void eachTypePlaysItsPredefinedEffect() {
        shadowOf(app).grantPermissions(Manifest.permission.VIBRATE);
        // The program's start creates the Haptic that the engine plays (BaseActivity).
        Launch.phone();

        // The expected effect for types 0 to 6, by index. Click and heavy click each appear twice.
        int[] effects = {VibrationEffect.EFFECT_TICK, VibrationEffect.EFFECT_CLICK, VibrationEffect.EFFECT_HEAVY_CLICK,
                VibrationEffect.EFFECT_CLICK, VibrationEffect.EFFECT_DOUBLE_CLICK, VibrationEffect.EFFECT_HEAVY_CLICK,
                VibrationEffect.EFFECT_TICK};
        assertTrue(Haptic.nativeIsSupported());
        for (int type = 0; type < effects.length; type++) {
            Haptic.nativePlay(type);
            assertEquals("type " + type, effects[type], Played.effectId());
        }
        // Types 7 and -1 lie outside the table. Afterwards the last recorded effect is still a
        // tick, as type 6 left it.
        Haptic.nativePlay(7);
        Haptic.nativePlay(-1);
        assertEquals(VibrationEffect.EFFECT_TICK, Played.effectId());
    }

    /** The effect of the last vibration, as the shadow records it on SDK 33+. */
    private static class Played extends ShadowVibrator {
        /**
         * The subclass can read the shadow's protected static segment list. Its first entry is the
         * prebaked segment of the latest effect.
         */
        static int effectId() {
            return ((PrebakedSegment) vibrationEffectSegments.get(0)).getEffectId();
        }
    }

    @Test
    public void withoutPermissionOrVibratorNothingPlays() {
        // With the permission denied, the launch reports no support, and a play leaves the
        // vibrator still.
        shadowOf(app).denyPermissions(Manifest.permission.VIBRATE);
        Launch.phone();
        assertFalse(Haptic.nativeIsSupported());
        Haptic.nativePlay(2);
        assertFalse(vibrator.isVibrating());

        shadowOf(app).grantPermissions(Manifest.permission.VIBRATE);
        // The permission is back but the device has no vibrator; a new launch is needed for the
        // change to count.
        vibrator.setHasVibrator(false);
        Launch.phone();
        assertFalse(Haptic.nativeIsSupported());
        Haptic.nativePlay(2);
        assertFalse(vibrator.isVibrating());
    }
}
