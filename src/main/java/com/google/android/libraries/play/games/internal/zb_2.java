/*
 * Defines a message type with two long times, an optional kb and a single payload slot zzf whose
 * kind is kept in zze. Setters x, y and B set bits 1, 2 and 4 of zza, while z and A replace the
 * payload.
 */
package com.google.android.libraries.play.games.internal;

public final class zb_2 extends g8 implements f9_2 {
    private static final zb_2 zzk;
    private Object zzf;
    private long zzg;
    private long zzh;
    private int zza;
    private kb zzi;
    private byte zzj = 2;
    /**
     * 0 means no payload has been chosen. z sets 3 for an mb_2 and A sets 5 for a ya, and each
     * replaces whatever zzf held before.
     */
    private int zze = 0;

    public static void A(zb_2 message, ya otherPayload) {
        // Payload setters leave zza alone, so the payload's kind is recorded only in zze.
        message.zzf = otherPayload;
        message.zze = 5;
    }

    public static void B(zb_2 message, kb extra) {
        message.zzi = extra;
        // For example, after x, y and B on a fresh message, zza is 1 | 2 | 4 = 7.
        message.zza |= 4;
    }

    public static yb_2 w() {
        return (yb_2) zzk.v();
    }

    public static void x(zb_2 message, long time) {
        message.zza |= 1;
        message.zzg = time;
    }

    public static void y(zb_2 message, long time) {
        message.zza |= 2;
        message.zzh = time;
    }

    public static void z(zb_2 message, mb_2 payload) {
        message.zzf = payload;
        message.zze = 3;
    }

    static {
        zb_2 instance = new zb_2();
        zzk = instance;
        g8.h(zb_2.class, instance);
    }

    @Override
    public final Object q(int method, g8 other) {
        switch (method - 1) {
            case 0:
                return zzj;
            case 2:
                return new o9_2(zzk, "", new Object[]{"", "", "", "", "", mb_2.class, sa_2.class, ya.class, ib_2.class, "", ub_2.class});
            case 3:
                return new zb_2();
            case 4:
                return new yb_2(zzk);
            case 5:
                return zzk;
            case 1:
            default:
                // Stores 0 when other is null and 1 otherwise, so later method-1 calls return this
                // value instead of the starting 2.
                zzj = other == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
