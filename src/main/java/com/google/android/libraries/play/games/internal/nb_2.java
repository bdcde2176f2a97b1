/*
 * Keeps an Object field zze alongside the int zza and answers q with its flag, an o9_2 whose
 * arguments include pb_2 and rb_2, a new instance, a j6_2 around zzg, or zzg itself.
 */
package com.google.android.libraries.play.games.internal;

public final class nb_2 extends g8 implements f9_2 {
    private static final nb_2 zzg = new nb_2();
    private Object zze;
    private int zza = 0;

    /**
     * Holds 2 until the default branch of q replaces it with 0 for a null argument or 1 otherwise.
     */
    private byte zzf = 2;

    static {
        g8.h(nb_2.class, nb_2.zzg);
    }

    @Override
    public final Object q(int method, g8 argument) {
        switch (method - 1) {
            case 0: {
                return this.zzf;
            }
            case 2: {
                Object[] args = new Object[]{"", "", pb_2.class, rb_2.class};
                return new o9_2(zzg, "", args);
            }
            case 5: {
                return zzg;
            }
            case 4: {
                return new j6_2(zzg);
            }
            case 3: {
                return new nb_2();
            }
            default: {
                this.zzf = ((byte) (argument == null ? 0 : 1));
                return null;
            }
        }
    }
}
