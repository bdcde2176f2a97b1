/*
 * Stores message fields and serves q. Method 1 reads the zzk flag, 3 builds an o9_2 from zzl with
 * e_2.c among its arguments, 4 makes a new n_2, 5 a g_2 around zzl, and 6 returns zzl; any other
 * value sets zzk.
 */
package com.google.android.libraries.play.games.internal;

public final class n_2 extends d8 {
    private static final n_2 zzl = new n_2();
    private int zze;

    private m_2 zzf;

    private p0_2 zzg;

    private int zzh;

    private k_2 zzi;

    private byte zzk = 2;

    private String zzj = "";

    static {
        g8.h(n_2.class, n_2.zzl);
    }

    @Override
    public final Object q(int method, g8 argument) {
        switch (method - 1) {
            case 0: {
                return this.zzk;
            }
            case 2: {
                Object[] args = new Object[]{"", "", "", "", e_2.c, "", ""};
                return new o9_2(zzl, "", args);
            }
            case 5: {
                return zzl;
            }
            case 4: {
                return new g_2(zzl);
            }
            case 3: {
                return new n_2();
            }
            default: {
                // A null argument stores 0, otherwise 1, replacing the initial 2.
                this.zzk = ((byte) (argument == null ? 0 : 1));
                return null;
            }
        }
    }
}
