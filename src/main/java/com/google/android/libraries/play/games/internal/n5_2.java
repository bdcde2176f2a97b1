/*
 * Holds an o5_2 and a y3_2 in final fields, exactly as given.
 */
package com.google.android.libraries.play.games.internal;

public final class n5_2 {
  public final o5_2 a;
  public final y3_2 b;

  public n5_2(o5_2 first, y3_2 second) {
    super();
    this.a = first;
    this.b = second;
  }
}
