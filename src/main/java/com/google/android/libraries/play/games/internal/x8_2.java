/*
 * Exposes shared v8_2 and w8_2 instances and declares two abstract methods taking a long.
 */
package com.google.android.libraries.play.games.internal;

public abstract class x8_2 {

  public static final v8_2 a = new v8_2();
  public static final w8_2 b = new w8_2();

  public abstract void b(long length, Object obj, Object value);

  public abstract void a(Object obj, long length);
}
