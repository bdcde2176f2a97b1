package com.google.android.libraries.play.games.internal;

import java.util.AbstractMap;
import java.util.Objects;

/**
 * Read-only indexed view of an m3_2's entries, built from its flat array.
 */
public final class l3_2 extends f3 {

  public l3_2(m3_2 entries) {
        this.d = entries;
    }
  public final m3_2 d;

  @Override
  public final Object get(int i) {
    m3_2 entries = this.d;
    k5_2.f(i, entries.g);
    Object[] objArr = entries.f;
    // Key and value sit side by side, so index 2 reads slots 4 and 5; a null in either slot throws
    // NullPointerException.
    int i2 = i + i;
    Object obj = objArr[i2];
    Objects.requireNonNull(obj);
    Object obj2 = objArr[i2 + 1];
    Objects.requireNonNull(obj2);
    return new AbstractMap.SimpleImmutableEntry(obj, obj2);
  }

  @Override
  public final int size() {
    return this.d.g;
  }
}
