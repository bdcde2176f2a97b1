/*
 * Passes its g8 message straight to the b8 superclass and declares f9_2, adding no behavior of its
 * own.
 */
package com.google.android.libraries.play.games.internal;

public final class a7_2 extends b8 implements f9_2 {
    public a7_2(g8 message) {
        super(message);
    }
}
