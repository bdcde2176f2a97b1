/*
 * Holds message fields and routes all generic behaviour through q, which switches on method minus
 * one to return the zzt flag, an o9_2 built from the shared zzu instance, a new instance, a j6_2
 * around zzu, or zzu itself.
 */
package com.google.android.libraries.play.games.internal;

public final class n6_2 extends g8 implements f9_2 {
    private static final n6_2 zzu = new n6_2();
    private int zza;
    private k6_2 zze;
    private int zzg;
    private int zzj;
    private long zzn;
    private s6_2 zzp;
    private byte zzt = 2;
    private String zzf = "";
    private String zzh = "";
    private String zzi = "";
    private String zzk = "";
    private String zzl = "";
    private String zzm = "";
    /**
     * zzo through zzs all start as the same empty n9.e, since each is initialised from the field
     * before it.
     */
    private o8 zzo = n9.e;
    private o8 zzq = zzo;
    private o8 zzr = zzq;
    private o8 zzs = zzr;

    static {
        g8.h(n6_2.class, zzu);
    }

    @Override
    public final Object q(int method, g8 argument) {
        switch (method - 1) {
            case 0: {
                return this.zzt;
            }
            case 2: {
                Object[] args = new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", l6_2.class, "", "", "", "", m6_2.class};
                return new o9_2(n6_2.zzu, "", args);
            }
            case 5: {
                return n6_2.zzu;
            }
            case 4: {
                return new j6_2(n6_2.zzu);
            }
            case 3: {
                return new n6_2();
            }
            default: {
                // Reached for method 2 and any unlisted value: a null argument stores 0, anything
                // else 1, replacing the initial 2.
                this.zzt = ((byte) (argument == null ? 0 : 1));
                return null;
            }
        }
    }
}
