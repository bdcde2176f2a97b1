/*
 * Holds the one l2_2 given at construction in the public final field a.
 */
package com.google.android.libraries.play.games.internal;

public final class a2_2 {
    public final l2_2 a;

    public a2_2(l2_2 delegate) {
        this.a = delegate;
    }
}
