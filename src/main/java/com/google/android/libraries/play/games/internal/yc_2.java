/*
 * Defines a message type with three int fields and four string fields, each string starting empty.
 * The static block builds one shared instance and passes it to g8.h, and q answers numbered
 * requests using that instance.
 */
package com.google.android.libraries.play.games.internal;

public final class yc_2 extends g8 implements f9_2 {
    private static final yc_2 zzk;
    private int zza;
    private int zzf;
    private int zzi;
    private String zze = "";
    private String zzg = "";
    private String zzh = "";
    private String zzj = "";

    static {
        yc_2 instance = new yc_2();
        zzk = instance;
        g8.h(yc_2.class, instance);
    }

    @Override
    public final Object q(int method, g8 other) {
        // The request number is shifted down by one, so method 1 returns the byte 1, method 3
        // returns an o9_2 table naming oa_2.A and oa_2.B, and method 6 returns the shared
        // instance.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new o9_2(zzk, "", new Object[]{"", "", "", oa_2.A, "", "", "", oa_2.B, ""});
            case 3:
                return new yc_2();
            case 4:
                return new ob_2(zzk);
            case 5:
                return zzk;
            default:
                return null;
        }
    }
}
