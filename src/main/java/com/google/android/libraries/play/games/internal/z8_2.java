/*
 * Combines e9_2 factories: zzb asks whether any of them accepts a class, and zzc returns the o9_2
 * from the first factory that does.
 */
package com.google.android.libraries.play.games.internal;

public final class z8_2 implements e9_2 {
    public final e9_2[] a;

    public z8_2(e9_2... factories) {
        this.a = factories;
    }

    @Override
    public final o9_2 zzc(Class cls) {
        // Only indexes 0 and 1 are checked, so the array must hold at least two factories; any
        // later entries are never consulted.
        for (int i = 0; i < 2; i++) {
            e9_2 factory = this.a[i];
            if (factory.zzb(cls)) return factory.zzc(cls);
        }
        // Reached when neither factory accepts the class. a_2.s receives a message naming the
        // class, and null is returned if that call comes back.
        com.google.android.gms.internal.play_billing.a_2.s("No factory is available for message type: ".concat(cls.getName()));
        return null;
    }

    @Override
    public final boolean zzb(Class cls) {
        for (int i = 0; i < 2; i++) {
            if (this.a[i].zzb(cls)) return true;
        }
        return false;
    }
}
