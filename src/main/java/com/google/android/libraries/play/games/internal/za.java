/*
 * Defines a message type holding an i7_2 and an int. zzf caches the byte that q returns for method
 * 1, and it starts at 2 until something overwrites it.
 */
package com.google.android.libraries.play.games.internal;

public final class za extends g8 implements f9_2 {
    private static final za zzg;
    private i7_2 zze;
    private int zza;
    private byte zzf = 2;

    static {
        za instance = new za();
        zzg = instance;
        g8.h(za.class, instance);
    }

    @Override
    public final Object q(int method, g8 other) {
        switch (method - 1) {
            case 0:
                return zzf;
            case 2:
                return new o9_2(zzg, "", new Object[]{"", ""});
            case 3:
                return new za();
            case 4:
                return new j6_2(zzg);
            case 5:
                return zzg;
            case 1:
            default:
                // Method 2 and any unlisted number overwrite the cache and return null. For
                // example, method 2 with a non-null other sets zzf to 1, and a null other sets it
                // to 0.
                zzf = other == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
