/*
 * Defines a message type with seven int fields, all zero by default except zzg. The static block
 * builds the shared instance, and q returns it, fresh copies, a c_2 wrapper, or an o9_2 table
 * naming e_2.l.
 */
package com.google.android.libraries.play.games.internal;

public final class z_2 extends g8 implements f9_2 {
    private static final z_2 zzk;
    /**
     * Every new instance, including the shared one, starts with zzg at 4 instead of 0.
     */
    private int zzg = 4;
    private int zza;
    private int zze;
    private int zzf;
    private int zzh;
    private int zzi;
    private int zzj;

    static {
        z_2 instance = new z_2();
        zzk = instance;
        g8.h(z_2.class, instance);
    }

    @Override
    public final Object q(int method, g8 other) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new o9_2(zzk, "", new Object[]{"", "", "", "", e_2.l, "", "", ""});
            case 3:
                return new z_2();
            case 4:
                return new c_2(zzk);
            case 5:
                return zzk;
            default:
                return null;
        }
    }
}
