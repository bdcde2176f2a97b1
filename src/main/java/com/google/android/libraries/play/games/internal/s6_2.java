package com.google.android.libraries.play.games.internal;

public final class s6_2 extends g8 implements f9_2 {

    private Object zzg;
    private p6_2 zzh;

    private int zzf = 0;
    private int zze;
    private byte zzk = 2;
    private o8 zzi = n9.e;
    private int zzj = 1;

    private static final s6_2 zzl;
    static {
        s6_2 proto;
        proto = new s6_2();

        zzl = proto;
        g8.h(s6_2.class, proto);
    }
    public static final f8 zza = g8.i(
            na_2.w(),
            zzl,
            zzl, 509437414, ia_2.MESSAGE);

    /**
     * Dispatches on the operation index: 0 reads the memoized init state, 2 builds the
     * message info, 3 a new instance, 4 a builder, 5 the default instance; any other
     * index stores the init state.
     */
    @Override
    public final Object q(int n, g8 message) {
        switch (n - 1) {
            case 0: {
                return this.zzk;
            }
            case 2: {
                Object[] objectArray = new Object[]{"", "", "", "", "", p6_2.class, "", e_2.A, q6_2.class};
                String string = "";
                return new o9_2(zzl, string, objectArray);
            }
            case 3: {
                return new s6_2();
            }
            case 4: {
                return new j6_2(zzl);
            }
            case 5: {
                return zzl;
            }
            default: {
                this.zzk = (byte) (message == null ? 0 : 1);
                return null;
            }
        }
    }
}
