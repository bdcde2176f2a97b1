/*
 * Declares a message with an int bitmask, one int and one float. q answers requests 1 to 6 with a
 * flag byte, an o9_2 descriptor, a new k1_2, an o0_2 over zzg, or zzg.
 */
package com.google.android.libraries.play.games.internal;

public final class k1_2 extends g8 implements f9_2 {
    private int zza;
    private float zzf;
    private int zze;
    private static final k1_2 zzg = new k1_2();

    @Override
    public final Object q(int methodToInvoke, g8 args) {
        // Only case 3 creates a new k1_2; case 5 returns the one shared default.
        switch(methodToInvoke - 1) {
            case 0:
                return (byte)1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", ""};
                k1_2 defaultInstance = zzg;
                String info = "";
                return new o9_2(defaultInstance, info, objects);
            case 3:
                return new k1_2();
            case 4:
                return new o0_2(zzg);
            case 5:
                return zzg;
        }
    }

    static {
        g8.h(k1_2.class, zzg);
    }
}
