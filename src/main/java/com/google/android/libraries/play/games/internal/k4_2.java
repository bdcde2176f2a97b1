package com.google.android.libraries.play.games.internal;

/**
 * Implements m4_2.a as a method that does nothing.
 */
public final class k4_2 extends m4_2 {
    @Override
    public final void a() {
    }
}
