/*
 * Defines a message type with an int and two long fields, all zero by default. The static block
 * builds one shared instance and passes it to g8.h, and q returns it or objects built around it,
 * chosen by request number.
 */
package com.google.android.libraries.play.games.internal;

public final class z0_2 extends g8 implements f9_2 {
    private static final z0_2 zzg;
    private int zza;
    private long zze;
    private long zzf;

    static {
        z0_2 instance = new z0_2();
        zzg = instance;
        g8.h(z0_2.class, instance);
    }

    @Override
    public final Object q(int method, g8 other) {
        // Methods 2 and any unlisted number give null, and method 1 gives the byte 1 on every
        // call.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new o9_2(zzg, "", new Object[]{"", "", ""});
            case 3:
                return new z0_2();
            case 4:
                return new o0_2(zzg);
            case 5:
                return zzg;
            default:
                return null;
        }
    }
}
