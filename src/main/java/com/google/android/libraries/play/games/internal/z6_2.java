/*
 * Defines a message type with three strings and an int. Each static setter stores one value and
 * ORs its own bit into zza, so the message records which fields were set. w returns the shared
 * instance's v() result as a y6_2.
 */
package com.google.android.libraries.play.games.internal;

public final class z6_2 extends g8 implements f9_2 {
    private static final z6_2 zzi;
    private int zza;
    private int zzg;
    private String zze = "";
    private String zzf = "";
    private String zzh = "";

    public static void A(z6_2 message) {
        // Bit 8 marks zzh, and A always writes the same fixed string.
        message.zza |= 8;
        message.zzh = "1.1.0-beta";
    }

    public static y6_2 w() {
        return (y6_2) zzi.v();
    }

    public static void x(z6_2 message, String packageKey) {
        // getClass() throws NullPointerException on a null key before any state changes, so bit 1
        // is only set for a non-null value.
        packageKey.getClass();
        message.zza |= 1;
        message.zze = packageKey;
    }

    public static void y(z6_2 message, String url) {
        // No null check here: a null url is stored and bit 2 is still set.
        message.zza |= 2;
        message.zzf = url;
    }

    public static void z(z6_2 message, int state) {
        // For example, calling x and then z on a fresh message leaves zza at 1 | 4 = 5.
        message.zza |= 4;
        message.zzg = state;
    }

    static {
        z6_2 instance = new z6_2();
        zzi = instance;
        g8.h(z6_2.class, instance);
    }

    @Override
    public final Object q(int method, g8 other) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new o9_2(zzi, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new z6_2();
            case 4:
                return new y6_2(zzi);
            case 5:
                return zzi;
            default:
                return null;
        }
    }
}
