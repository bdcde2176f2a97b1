/*
 * Keeps a shared default built and registered with g8.h at class load, and q answers integer codes
 * with it, a new q1, objects built around it, or the byte 1.
 */
package com.google.android.libraries.play.games.internal;

public final class q1 extends g8 implements f9_2 {
    private static final q1 zzf;
    private int zza;
    private int zze;

    static {
        q1 instance = new q1();
        zzf = instance;
        g8.h(q1.class, instance);
    }

    @Override
    public final Object q(int method, g8 message) {
        // Dispatch on the requested operation code.
        switch (method) {
        case 1:
            return (byte) 1;
        case 4:
            // A new, separate q1 each time, not zzf.
            return new q1();
        case 5:
            return new o0_2(zzf);
        case 6:
            return zzf;
        case 3:
            // This array has three entries, ending with e_2.y rather than another string.
            return new o9_2(zzf, "", new Object[] { "", "", e_2.y });
        default:
            return null;
        }
    }
}
