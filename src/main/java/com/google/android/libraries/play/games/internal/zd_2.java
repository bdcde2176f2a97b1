/*
 * Defines a message type holding one l8 value, plus a static y1_2 kept as an m8_2. q returns the
 * shared instance, fresh copies, an ob_2 wrapper, or an o9_2 table naming ud_2.d.
 */
package com.google.android.libraries.play.games.internal;

public final class zd_2 extends g8 implements f9_2 {
    private static final m8_2 zze = new y1_2();
    private static final zd_2 zzf;
    /**
     * Each new instance starts out sharing i8.e instead of allocating its own l8.
     */
    private l8 zza = i8.e;

    static {
        zd_2 instance = new zd_2();
        zzf = instance;
        g8.h(zd_2.class, instance);
    }

    @Override
    public final Object q(int method, g8 other) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new o9_2(zzf, "", new Object[]{"", ud_2.d});
            case 3:
                return new zd_2();
            case 4:
                return new ob_2(zzf);
            case 5:
                return zzf;
            default:
                return null;
        }
    }
}
