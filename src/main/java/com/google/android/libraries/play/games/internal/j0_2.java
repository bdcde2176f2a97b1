/*
 * Declares a message with an int bitmask, three longs and a string that starts empty. Its q method
 * maps request numbers 1 to 6 onto a flag byte, an o9_2 descriptor, a new j0_2, a c_2 over the
 * default instance zzi, or zzi itself.
 */
package com.google.android.libraries.play.games.internal;

public final class j0_2 extends g8 implements f9_2 {
    private int zza;
    private long zzf;
    private long zzg;
    private long zzh;
    private String zze = "";
    private static final j0_2 zzi = new j0_2();

    @Override
    public final Object q(int methodToInvoke, g8 args) {
        // Case 0 always reports 1 because no field here stores an initialization state.
        switch(methodToInvoke - 1) {
            case 0:
                return (byte)1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", ""};
                j0_2 defaultInstance = zzi;
                String info = "";
                return new o9_2(defaultInstance, info, objects);
            case 3:
                return new j0_2();
            case 4:
                return new c_2(zzi);
            case 5:
                return zzi;
        }
    }

    static {
        // zzi is declared above this block, so it is already built when it is passed to g8.h.
        g8.h(j0_2.class, zzi);
    }
}
