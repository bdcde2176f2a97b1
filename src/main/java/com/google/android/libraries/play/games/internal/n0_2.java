/*
 * Keeps one shared default instance, registered with g8 when the class loads. q answers numbered
 * operations with constants, fresh instances or helper objects that wrap that instance.
 */
package com.google.android.libraries.play.games.internal;

public final class n0_2 extends g8 implements f9_2 {
  private static final n0_2 zza;

  static {
    n0_2 emptyMessage;
    emptyMessage = new n0_2();
    zza = emptyMessage;
    g8.h(n0_2.class, emptyMessage);
  }

  // The operation index is one-based.
  @Override
  public final Object q(int methodToInvoke, g8 argument) {
    // Shifting to zero-based means q(1, x) returns byte 1 and q(7, x) returns null. Any index
    // outside 1 to 7 also returns null.
    switch (methodToInvoke - 1) {
      case 0: {
        return Byte.valueOf(((byte) 1));
      }
      case 1:
      case 6: {
        return null;
      }
      case 2: {
        return new o9_2(n0_2.zza, "", null);
      }
      case 3: {
        return new n0_2();
      }
      case 4: {
        return new c_2(n0_2.zza);
      }
      case 5: {
        return n0_2.zza;
      }
      default:
        break;
    }
    return null;
  }
}
