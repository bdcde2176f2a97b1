/*
 * Creates and registers one shared default with g8.h at class load; q maps each integer code to
 * that default, a new q0_2, an object built around it, or the byte 1.
 */
package com.google.android.libraries.play.games.internal;

public final class q0_2 extends g8 implements f9_2 {
    private static final q0_2 zzf;
    private int zza;
    private String zze = "";

    static {
        q0_2 instance = new q0_2();
        zzf = instance;
        // Registration happens once, in the static block, before any instance exists to call q.
        g8.h(q0_2.class, instance);
    }

    @Override
    public final Object q(int method, g8 message) {
        // Dispatch on the requested operation code.
        switch (method) {
        case 1:
            return (byte) 1;
        case 4:
            return new q0_2();
        case 5:
            return new o0_2(zzf);
        case 6:
            return zzf;
        case 3:
            return new o9_2(zzf, "", new Object[] { "", "" });
        // The message argument is ignored for every code, including this null fallback.
        default:
            return null;
        }
    }
}
