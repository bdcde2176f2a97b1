/*
 * A field-free message type whose q follows the same dispatch as its siblings, except that the
 * o9_2 gets a null argument array; w hands out the shared zzf instance.
 */
package com.google.android.libraries.play.games.internal;

public final class na_2 extends d8 {
    private static final na_2 zzf = new na_2();
    private byte zze = ((byte) 2);

    static {
        g8.h(na_2.class, na_2.zzf);
    }

    @Override
    public final Object q(int method, g8 argument) {
        switch (method - 1) {
            case 0: {
                return this.zze;
            }
            case 2: {
                return new o9_2(na_2.zzf, "", null);
            }
            case 4: {
                return new g_2(na_2.zzf);
            }
            case 5: {
                return na_2.zzf;
            }
            case 3: {
                return new na_2();
            }
            default: {
                // Method 2 or any unlisted method lands here and sets zze to 0 for a null
                // argument, 1 otherwise.
                this.zze = ((byte) (argument == null ? 0 : 1));
                return null;
            }
        }
    }

    public static na_2 w() {
        return na_2.zzf;
    }
}
