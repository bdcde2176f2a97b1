/*
 * Holds one record of device details, mostly copied from android.os.Build, plus caller-supplied
 * strings, times and codes. Each static setter writes one field and ORs that field's own bit into
 * the zze mask, so the mask records which fields were explicitly set. A shared empty instance,
 * zzI, is registered with g8 when the class loads; I() derives an nc_2 from it, and q answers
 * operations for the g8 base by numeric id.
 */
package com.google.android.libraries.play.games.internal;

import android.os.Build;

public final class pc_2 extends g8 implements f9_2 {
    public static final int zza = 0;
    /**
     * Shared default instance: registered at class load and returned by q for id 6, so it serves
     * as the template rather than a record to fill in.
     */
    private static final pc_2 zzI = new pc_2();
    /**
     * Presence mask with one bit per field. For example, calling J and then M leaves it at 1 | 16
     * = 17.
     */
    private int zze;
    private Object zzg;
    private int zzf = 0;
    private long zzh;
    private long zzj;
    private int zzk;
    private boolean zzA;
    private String zzi = "";
    private String zzl = "";
    private String zzm = "";
    private String zzn = "";
    private String zzo = "";
    private String zzp = "";
    private String zzq = "";
    private String zzr = "";
    private String zzs = "";
    private String zzt = "";
    private int zzz;
    private String zzu = "";
    private String zzv = "";
    private String zzw = "";
    private String zzx = "";
    private String zzy = "";
    private int zzB;
    private int zzD;
    private String zzF = "";
    private int zzH;
    private int zzG;
    private boolean zzC;
    private boolean zzE;

    static {
        // Runs once at class load, so the registration is in place before I() or q can reach zzI.
        g8.h(pc_2.class, zzI);
    }

    public static void A(pc_2 deviceInfo) {
        String manufacturer = Build.MANUFACTURER;
        // getClass() throws NullPointerException on a null Build value before the mask or field
        // change, so a failure leaves the record untouched.
        manufacturer.getClass();
        deviceInfo.zze |= 8192;
        deviceInfo.zzu = manufacturer;
    }

    public static void B(pc_2 deviceInfo) {
        String brand = Build.BRAND;
        brand.getClass();
        deviceInfo.zze |= 16384;
        deviceInfo.zzv = brand;
    }

    public static void C(pc_2 deviceInfo) {
        String board = Build.BOARD;
        board.getClass();
        deviceInfo.zze |= 32768;
        deviceInfo.zzw = board;
    }

    public static void D(pc_2 deviceInfo, String value) {
        value.getClass();
        deviceInfo.zze |= 65536;
        deviceInfo.zzx = value;
    }

    public static void E(pc_2 deviceInfo) {
        String fingerprint = Build.FINGERPRINT;
        fingerprint.getClass();
        deviceInfo.zze |= 131072;
        deviceInfo.zzy = fingerprint;
    }

    public static void F(pc_2 deviceInfo) {
        // The bit is set even though 0 is also the field's initial value, which keeps "set to
        // zero" distinct from "never set" in the mask.
        deviceInfo.zze |= 262144;
        deviceInfo.zzz = 0;
    }

    public static void G(pc_2 deviceInfo) {
        deviceInfo.zze |= 524288;
        deviceInfo.zzA = true;
    }

    public static void H(pc_2 deviceInfo, oc_2 value) {
        // Copies the b field of the given oc_2 rather than keeping the object; a null argument
        // throws here, before the mask bit is set.
        deviceInfo.zzG = value.b;
        deviceInfo.zze |= 33554432;
    }

    public static nc_2 I() {
        // Goes through zzI.v(), so the result comes from the shared default and the cast assumes
        // that call yields an nc_2.
        return (nc_2) zzI.v();
    }

    public static void J(pc_2 deviceInfo, long time) {
        // Bit 1 marks the time field; bit 2 is not set by any setter in this class.
        deviceInfo.zze |= 1;
        deviceInfo.zzh = time;
    }

    public static void K(pc_2 deviceInfo, long value) {
        deviceInfo.zze |= 4;
        deviceInfo.zzj = value;
    }

    public static void L(pc_2 deviceInfo, int value) {
        deviceInfo.zze |= 8;
        deviceInfo.zzk = value;
    }

    public static void M(pc_2 deviceInfo) {
        String model = Build.MODEL;
        model.getClass();
        deviceInfo.zze |= 16;
        deviceInfo.zzl = model;
    }

    public static void N(pc_2 deviceInfo) {
        String product = Build.PRODUCT;
        product.getClass();
        deviceInfo.zze |= 32;
        deviceInfo.zzm = product;
    }

    public static void O(pc_2 deviceInfo) {
        String hardware = Build.HARDWARE;
        hardware.getClass();
        deviceInfo.zze |= 64;
        deviceInfo.zzn = hardware;
    }

    public static void P(pc_2 deviceInfo) {
        String device = Build.DEVICE;
        device.getClass();
        deviceInfo.zze |= 128;
        deviceInfo.zzo = device;
    }

    public static void Q(pc_2 deviceInfo) {
        String id = Build.ID;
        id.getClass();
        deviceInfo.zze |= 256;
        deviceInfo.zzp = id;
    }

    public static void w(pc_2 deviceInfo, String value) {
        value.getClass();
        deviceInfo.zze |= 512;
        deviceInfo.zzq = value;
    }

    public static void x(pc_2 deviceInfo, String value) {
        value.getClass();
        deviceInfo.zze |= 1024;
        deviceInfo.zzr = value;
    }

    public static void y(pc_2 deviceInfo, String value) {
        value.getClass();
        deviceInfo.zze |= 2048;
        deviceInfo.zzs = value;
    }

    public static void z(pc_2 deviceInfo, String value) {
        value.getClass();
        deviceInfo.zze |= 4096;
        deviceInfo.zzt = value;
    }

    // Dispatches the generated-message operations by their method id.
    @Override
    public final Object q(int i, g8 arg) {
        // Shifts the id down by one, so id 1 maps to case 0 and returns the byte 1, while id 2 and
        // any unknown id fall through to null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // Case 2 (id 3) pairs the default instance with a table of string and oa_2
                // entries, which is handed to o9_2.
                return new o9_2(zzI, "", new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", "", "", "", "", "", oa_2.r, "", "",
                        oa_2.q, "", "", "", oa_2.s, oa_2.b, "", oa_2.t});
            case 3:
                // Ids 4, 5 and 6 respectively yield a fresh empty record, a new nc_2 bound to the
                // default, and the default itself.
                return new pc_2();
            case 4:
                return new nc_2(zzI);
            case 5:
                return zzI;
        }
    }
}
