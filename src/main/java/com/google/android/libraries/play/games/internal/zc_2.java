/*
 * Defines a message type with an int and two strings that start empty. The shared instance built
 * in the static block is passed to g8.h, returned for method 6, and wrapped in an ob_2 for method
 * 5.
 */
package com.google.android.libraries.play.games.internal;

public final class zc_2 extends g8 implements f9_2 {
    private static final zc_2 zzg;
    private int zza;
    private String zze = "";
    private String zzf = "";

    static {
        zc_2 instance = new zc_2();
        zzg = instance;
        g8.h(zc_2.class, instance);
    }

    /**
     * Public no-argument constructor that the static block and method 4 both use to make fresh
     * instances.
     */
    public zc_2() {
    }

    @Override
    public final Object q(int method, g8 other) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new o9_2(zzg, "", new Object[]{"", "", ""});
            case 3:
                return new zc_2();
            case 4:
                return new ob_2(zzg);
            case 5:
                return zzg;
            default:
                return null;
        }
    }
}
