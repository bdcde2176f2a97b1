/*
 * Exposes a set view over the map e. Membership and size come from the map, while iteration and
 * array copying go to the list f. The two must therefore hold matching contents.
 */
package com.google.android.libraries.play.games.internal;

import java.util.Iterator;

public final class n3_2 extends i3_2 {
  public final transient o3_2 f;
  public final transient p3_2 e;

  public n3_2(p3_2 map, o3_2 list) {
    super();
    this.e = map;
    this.f = list;
  }

  @Override
  public final boolean contains(Object object) {
    // A key that the map resolves to null counts as absent.
    boolean present = this.e.get(object) == null ? false : true;
    return present;
  }

  @Override
  public final int f(int offset, Object[] array) {
    return this.f.f(offset, array);
  }

  @Override
  public final s3_2 g() {
    return this.f.listIterator(0);
  }

  @Override
  public final Iterator iterator() {
    int index = 0;
    return this.f.listIterator(index);
  }

  @Override
  public final int size() {
    // The size is read from the map's field g, not from the list.
    return this.e.g;
  }
}
