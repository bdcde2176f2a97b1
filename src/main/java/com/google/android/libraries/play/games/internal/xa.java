/*
 * Wraps a g8 instance by passing it directly to the b8 constructor.
 */
package com.google.android.libraries.play.games.internal;

public final class xa extends b8 implements f9_2 {

  public xa(g8 instance) {
    super(instance);
  }
}
