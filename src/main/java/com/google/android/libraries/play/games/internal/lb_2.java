/*
 * Subclass of b8 whose only code passes the message to b8's constructor.
 */
package com.google.android.libraries.play.games.internal;

public final class lb_2 extends b8 implements f9_2 {

  public lb_2(g8 message) {
        super(message);
    }
}
