/*
 * Same shape as lb_2: a b8 subclass that only forwards its message.
 */
package com.google.android.libraries.play.games.internal;

public final class lc_2 extends b8 implements f9_2 {

  public lc_2(g8 message) {
      super(message);
    }
}
