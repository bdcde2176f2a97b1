/*
 * Read-only list view over an array whose f elements lie in every second slot from offset e.
 */
package com.google.android.libraries.play.games.internal;

import java.util.Objects;

public final  class o3_2
    extends f3 {
  public final transient  Object[] d;
  public final transient  int e;
  public final transient  int f;

  public o3_2(
      Object[] array,
      int offset,
      int length
      ){
    super();
    this.d = array;
    this.e = offset;
    this.f = length;
  }

  @Override
  public final Object get(
      int index
      ){
    // Called with the index and the size f before the array is read.
    k5_2.f(
        index,
        f
    );
    Object[] arr = d;
    int i = e;
    // Elements sit at every second slot, starting at the offset.
    int doubled = (index + index);
    // For example, offset 1 and index 2 read slot 5.
    int position = (doubled + i);
    Object element = arr[position];
    // A null slot throws NullPointerException instead of being returned.
    Objects.requireNonNull(element);
    return element;
  }

  @Override
  public final int size(){
    return f;
  }
}
