/*
 * Plays predefined vibration effects for native code through one static instance that the
 * constructor publishes. Support is decided once, at construction: the VIBRATE permission is
 * granted, a vibrator is obtained and it reports vibration hardware.
 */
package com.melneno;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import androidx.annotation.Keep;

import androidx.core.content.ContextCompat;

public class Haptic
{
    private static Haptic mInstance;
    private Vibrator mVibrator;
    private boolean mSupported;


    public Haptic(Context context) {
        // The most recently constructed instance is the one the native entry points use.
        mInstance = this;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
            // API 31 (S) and later get the default vibrator from VibratorManager; older releases
            // get it from the vibrator service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                VibratorManager vibratorManager = (VibratorManager)context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
                mVibrator = vibratorManager.getDefaultVibrator();
            }
            else {
                mVibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            mSupported = ((mVibrator != null) && mVibrator.hasVibrator());
        }
        else {
            // Without the permission mVibrator stays null, and play never touches it because
            // mSupported is false.
            mSupported = false;
        }
    }

    public static Haptic getInstance() {
        return mInstance;
    }

    public boolean isSupported() {
        return mSupported;
    }

    public void play(int hapticType)
    {
        if (mSupported) {
            // Predefined vibration effect for each haptic type index
            int AGE_HAPTIC_EFFECTS[] = {
                     VibrationEffect.EFFECT_TICK
                    ,VibrationEffect.EFFECT_CLICK
                    ,VibrationEffect.EFFECT_HEAVY_CLICK
                    ,VibrationEffect.EFFECT_CLICK
                    ,VibrationEffect.EFFECT_DOUBLE_CLICK
                    ,VibrationEffect.EFFECT_HEAVY_CLICK
                    ,VibrationEffect.EFFECT_TICK
            };
            // Only indices 0 to 6 map to an effect; any other value, e.g. 7 or -1, is ignored
            // without an error.
            if ((hapticType>=0) && (hapticType<AGE_HAPTIC_EFFECTS.length)) {
                VibrationEffect effect = VibrationEffect.createPredefined(AGE_HAPTIC_EFFECTS[hapticType]);
                mVibrator.vibrate(effect);
            }
        }
    }

    @Keep
    static public boolean nativeIsSupported() {
        // Reports false until a Haptic has been constructed, so native code can call this at any
        // time.
        return (getInstance() != null) && getInstance().isSupported();
    }

    @Keep
    static public void nativePlay(int hapticType) {
        // Does nothing before any instance exists.
        if (getInstance() != null) {
            getInstance().play(hapticType);
        }
    }
}
