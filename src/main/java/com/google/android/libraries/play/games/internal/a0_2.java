/*
 * Message type built on g8 that keeps a single default instance, made and registered with g8.h
 * when the class loads. q answers requests by number: 1 gives the byte 1, 3 gives an o9_2 built
 * from the default instance and a descriptor array, 4 a new empty instance, 5 a c_2 over the
 * default instance, and 6 the default itself.
 */
package com.google.android.libraries.play.games.internal;

public final class a0_2 extends g8 implements f9_2 {
    private static final a0_2 zzi;
    private int zza;
    private int zze;
    private int zzf;
    private long zzg;
    private long zzh;

    @Override // com.google.android.libraries.play.games.internal.g8
    public final Object q(int what, g8 arg1) {
        // Shifting by one maps what=1 to case 0; what=2 and any value outside 1 to 6 return null.
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] first = {"", "", e_2.k, "", "", ""};
                a0_2 defaultInstance = zzi;
                return new o9_2(defaultInstance, "", first);
            case 3:
                return new a0_2();
            case 4:
                return new c_2(zzi);
            case 5:
                return zzi;
        }
    }

    static {
        // The default must exist before g8.h registers it, because q cases 3, 5 and 6 read zzi.
        a0_2 defaultInstance = new a0_2();
        zzi = defaultInstance;
        g8.h(a0_2.class, defaultInstance);
    }
}
