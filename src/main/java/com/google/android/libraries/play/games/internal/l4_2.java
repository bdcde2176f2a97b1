package com.google.android.libraries.play.games.internal;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds a flag starting false and a counter starting at zero, both atomic, plus one shared t3_2
 * instance.
 */
public final class l4_2 {
  public final AtomicInteger b;
  public final AtomicBoolean a;

  public static final t3_2 c = new t3_2(2);

  public l4_2() {
    this.a = new AtomicBoolean();
    this.b = new AtomicInteger();
  }
}
