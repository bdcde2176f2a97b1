/*
 * Implements both x3_2 and i4_2 while doing nothing. Each chaining method returns this same object
 * so calls can still be chained, and the void methods ignore their input.
 */
package com.google.android.libraries.play.games.internal;

public final class z3_2 implements x3_2, i4_2 {
    @Override
    public final i4_2 a(int level, String text, String detail, String extra) {
        return this;
    }

    @Override
    public final i4_2 b(Exception exception) {
        return this;
    }

    @Override
    public final i4_2 zzp() {
        return this;
    }

    @Override
    public final void zzq() {
    }

    @Override
    public final void zzr(String text) {
    }
}
