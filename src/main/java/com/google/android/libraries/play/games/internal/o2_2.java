/*
 * Holds one public field a, null at first; a takes no part in equality or hashing.
 */
package com.google.android.libraries.play.games.internal;

import java.util.Arrays;
import java.util.Objects;

public final class o2_2 {
  public mc a = null;

  @Override
  public final boolean equals(
      Object other
      ){
    // Both Arrays.equals calls compare null with null, which is true, so any other o2_2 is equal.
    if (other instanceof o2_2) {
      if (
          Arrays.equals(
              (long[]) null,
              (long[]) null
              )
      ) {
        if (
            Arrays.equals(
                (long[]) null,
                (long[]) null
                )
        ) {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public final int hashCode(){
    // Arrays.hashCode of null is 0, so all four inputs are fixed and every instance gets the same
    // hash.
    return
        Objects.hash(
            Arrays.hashCode((long[]) null),
            Arrays.hashCode((long[]) null),
            null,
            null
          );
  }
}
