package com.google.android.libraries.play.games.internal;

/**
 * Declares one method, zza, that returns an int.
 */
public interface j8_2 {
    int zza();
}
