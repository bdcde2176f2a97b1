/*
 * Holds a message of one long, five ints and two int lists, with the zza bitmask recording which
 * scalar fields have been set. Static setters take the target object as an argument. E and the
 * list appenders store the value minus one. The q method answers a numbered request with a flag,
 * an o9_2 descriptor, a fresh object, an hc_2 over the default instance, or that default instance.
 */
package com.google.android.libraries.play.games.internal;

public final class ic_2 extends g8 implements f9_2 {
    private l8 zzf;
    private l8 zzh;
    /**
     * Bitmask of set scalar fields: x sets 1, y sets 2, z sets 4, A sets 8, B sets 16 and E sets
     * 32. C and D leave it unchanged.
     */
    private int zza;
    private long zze;
    private int zzj;
    private int zzk;
    private int zzl;
    private int zzm;
    private int zzn;
    private static final m8_2 zzg = new y1_2();
    private static final m8_2 zzi = new y1_2();
    private static final ic_2 zzo = new ic_2();

    public ic_2() {
        // Both lists start as the same object, i8.e, so C and D test its b flag and swap in
        // g8.l(list) before the first append.
        l8 emptyList = this.zzf = i8.e;
        this.zzh = emptyList;
    }

    public static void A(ic_2 message, int value) {
        message.zza |= 8;
        message.zzl = value;
    }

    public static void B(ic_2 message, int value) {
        message.zza |= 16;
        message.zzm = value;
    }

    public static void C(ic_2 message, int value) {
        // An immutable list is replaced by a mutable copy before appending.
        l8 list = message.zzf;
        if (!((l7_2) list).b) {
            message.zzf = g8.l(list);
        }

        ((i8) message.zzf).zzh(value - 1);
    }

    public static void D(ic_2 message, int value) {
        // An immutable list is replaced by a mutable copy before appending.
        l8 list = message.zzh;
        if (!((l7_2) list).b) {
            message.zzh = g8.l(list);
        }

        ((i8) message.zzh).zzh(value - 1);
    }

    public static void E(ic_2 message, int value) {
        // Stores one less than the argument, so E(message, 3) keeps 2 in zzn.
        message.zzn = value - 1;
        message.zza |= 32;
    }

    public static hc_2 w() {
        return (hc_2) zzo.v();
    }

    public static void x(ic_2 message, long value) {
        message.zza |= 1;
        message.zze = value;
    }

    public static void y(ic_2 message, int value) {
        message.zza |= 2;
        message.zzj = value;
    }

    public static void z(ic_2 message, int value) {
        message.zza |= 4;
        message.zzk = value;
    }

    // Dispatches on the requested operation: initialization state, schema, new instance, builder or default instance.
    @Override
    public final Object q(int methodToInvoke, g8 args) {
        // Shifts the request number to zero-based cases. For example, q(4, null) lands on case 3
        // and returns a new ic_2, and any value outside 1 to 6 returns null.
        switch(methodToInvoke - 1) {
            case 0:
                return (byte)1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", "", oa_2.n, "", oa_2.m, "", "", "", "", "", oa_2.l};
                ic_2 defaultInstance = zzo;
                String info = "";
                return new o9_2(defaultInstance, info, objects);
            case 3:
                return new ic_2();
            case 4:
                return new hc_2(zzo);
            case 5:
                return zzo;
        }
    }

    static {
        // Runs after zzo is assigned, because static initializers execute in textual order, so
        // g8.h receives a non-null default instance.
        g8.h(ic_2.class, zzo);
    }
}
