/*
 * Message type on g8 with the same request pattern as a0_2 but its own fields and an o0_2 builder.
 * A default instance is made and registered with g8.h when the class loads. q serves requests 1
 * and 3 to 6 by number and returns null for 2 and anything else.
 */
package com.google.android.libraries.play.games.internal;

public final class a1_2 extends g8 implements f9_2 {
    private static final a1_2 zzh;
    private int zza;
    private float zze;
    private int zzf;
    private int zzg;

    @Override // com.google.android.libraries.play.games.internal.g8
    public final Object q(int what, g8 arg1) {
        // For example, what=5 reaches case 4 and returns an o0_2 over the default instance.
        switch (what - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] first = {"", "", "", ""};
                a1_2 defaultInstance = zzh;
                return new o9_2(defaultInstance, "", first);
            case 3:
                return new a1_2();
            case 4:
                return new o0_2(zzh);
            case 5:
                return zzh;
        }
    }

    static {
        a1_2 defaultInstance = new a1_2();
        zzh = defaultInstance;
        g8.h(a1_2.class, defaultInstance);
    }
}
