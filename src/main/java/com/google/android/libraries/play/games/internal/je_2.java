/*
 * Declares a message with an int bitmask, two ints and an ee_2 field. q answers requests 1 to 6
 * with a flag byte, an o9_2 descriptor, a new je_2, an ae_2 over zzh, or zzh.
 */
package com.google.android.libraries.play.games.internal;

public final class je_2 extends g8 implements f9_2 {
    private int zza;
    private int zze;
    private int zzf;
    private ee_2 zzg;
    private static final je_2 zzh = new je_2();

    @Override
    public final Object q(int methodToInvoke, g8 args) {
        // Request 1 always yields 1, and request 2 or any out-of-range number yields null.
        switch(methodToInvoke - 1) {
            case 0:
                return (byte)1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", "", ""};
                je_2 defaultInstance = zzh;
                String info = "";
                return new o9_2(defaultInstance, info, objects);
            case 3:
                return new je_2();
            case 4:
                return new ae_2(zzh);
            case 5:
                return zzh;
        }
    }

    static {
        g8.h(je_2.class, zzh);
    }
}
