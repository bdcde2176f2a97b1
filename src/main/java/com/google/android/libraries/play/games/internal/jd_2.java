/*
 * Holds a message whose setters record presence bits in zza, plus two long lists that begin as the
 * shared n9.e object. Unlike the other messages here, q tracks an initialization byte zzo. id_2
 * forwards its setters to y, C and D, and x returns the id_2 obtained from the default instance
 * zzp.
 */
package com.google.android.libraries.play.games.internal;

import java.util.ArrayList;

public final class jd_2 extends g8 implements f9_2 {
    /**
     * Three-state byte: 2 until q's default branch runs, then 0 if that call had null args or 1
     * otherwise.
     */
    private byte zzo;
    private tc_2 zze;
    private long zzh;
    private int zzf;
    private o8 zzi;
    private String zzm;
    private wc_2 zzj;
    private kc_2 zzk;
    private long zzl;
    private boolean zzn;
    /**
     * Presence bits: y sets 1, z sets 2, A sets 4, C sets 16 and D sets 32. No setter shown sets
     * 8.
     */
    private int zza;
    private o8 zzg;
    private static final jd_2 zzp = new jd_2();

    public jd_2() {
        this.zzo = (byte)2;
        this.zzm = "";
        // Starts at -1 rather than 0, and z overwrites it and sets bit 2.
        this.zzf = -1;
        o8 emptyList = n9.e;
        this.zzg = emptyList;
        this.zzi = emptyList;
    }

    public static void A(jd_2 message, long value) {
        message.zza |= 4;
        message.zzh = value;
    }

    public static void B(jd_2 message, ArrayList values) {
        // An immutable list is replaced by a mutable copy before adding.
        o8 list = message.zzi;
        if (!((l7_2)list).b) {
            message.zzi = g8.m(list);
        }

        // Adds every element of values to zzi through k7_2.c, after the b-flag check has ensured
        // zzi is no longer the shared n9.e.
        k7_2.c(values, message.zzi);
    }

    public static void C(jd_2 message, kc_2 value) {
        message.zzk = value;
        message.zza |= 16;
    }

    public static void D(jd_2 message, long value) {
        message.zza |= 32;
        message.zzl = value;
    }

    public static id_2 x() {
        // v() is called on the default instance, and the cast requires it to yield an id_2, the
        // same type q's case 4 constructs.
        return (id_2)zzp.v();
    }

    public static void y(jd_2 message, tc_2 value) {
        message.zze = value;
        message.zza |= 1;
    }

    public static void z(jd_2 message, int value) {
        message.zza |= 2;
        message.zzf = value;
    }

    // Dispatches on the requested operation; the default branch records the initialization state.
    @Override
    public final Object q(int methodToInvoke, g8 args) {
        switch(methodToInvoke - 1) {
            case 0:
                // Returns the stored state instead of a constant 1, so a fresh jd_2 reports 2.
                Object initialized = this.zzo;
                return initialized;
            case 1:
            default:
                // Catches request 2 and every number outside 1 to 6. For example, q(2, null) sets
                // zzo to 0 and returns null.
                this.zzo = (byte)(args == null ? 0 : 1);
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", hd_2.class, "", "", "", "", "", "", ""};
                jd_2 defaultInstance = zzp;
                String info = "";
                return new o9_2(defaultInstance, info, objects);
            case 3:
                return new jd_2();
            case 4:
                return new id_2(zzp);
            case 5:
                return zzp;
        }
    }

    public final int w() {
        // Counts only zzi, the list filled by B, not zzg.
        return this.zzi.size();
    }

    static {
        g8.h(jd_2.class, zzp);
    }
}
