package com.google.android.libraries.play.games.internal;

/**
 * Declares a message with an int bitmask and one boolean. q answers requests 1 to 6 with a flag
 * byte, an o9_2 descriptor, a new j7_2, a j6_2 over zzf, or zzf.
 */
public final class j7_2 extends g8 implements f9_2 {
    private int zza;
    private boolean zze;
    private static final j7_2 zzf = new j7_2();

    @Override
    public final Object q(int methodToInvoke, g8 args) {
        // q(5, null) maps to case 4 and wraps the default instance zzf, not the current object.
        switch(methodToInvoke - 1) {
            case 0:
                return (byte)1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{"", ""};
                j7_2 defaultInstance = zzf;
                String info = "";
                return new o9_2(defaultInstance, info, objects);
            case 3:
                return new j7_2();
            case 4:
                return new j6_2(zzf);
            case 5:
                return zzf;
        }
    }

    static {
        g8.h(j7_2.class, zzf);
    }
}
