/*
 * Defines a message type holding an int, a zd_2 and an o8 value. The static block builds one
 * shared instance, and q returns that instance, wraps it in an ob_2, or builds an o9_2 table that
 * names xd_2.class.
 */
package com.google.android.libraries.play.games.internal;

public final class yd_2 extends g8 implements f9_2 {
    private static final yd_2 zzh;
    private int zza;
    private zd_2 zzf;
    private int zzg;
    /**
     * Every new instance starts out sharing the n9.e object instead of allocating its own.
     */
    private o8 zze = n9.e;

    static {
        yd_2 instance = new yd_2();
        zzh = instance;
        g8.h(yd_2.class, instance);
    }

    @Override
    public final Object q(int method, g8 other) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new o9_2(zzh, "", new Object[]{"", "", xd_2.class, "", ""});
            case 3:
                return new yd_2();
            case 4:
                return new ob_2(zzh);
            case 5:
                return zzh;
            default:
                return null;
        }
    }
}
