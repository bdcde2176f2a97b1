/*
 * Keeps one shared default instance, registered with g8 when the class loads, plus a cached byte
 * state zzh. q reads zzh at operation 1, and operation 2 or any unlisted index overwrites it.
 * Other operations build helpers around the default instance.
 */
package com.google.android.libraries.play.games.internal;

public final class n1_2 extends g8 implements f9_2 {
  private static final n1_2 zzi;
  private int zza;
  private byte zzh;
  private int zzf;
  private int zze;
  private m1_2 zzg;

  static {
    n1_2 requestMessage;
    requestMessage = new n1_2();
    zzi = requestMessage;
    g8.h(n1_2.class, requestMessage);
  }

  public n1_2() {
    super();
    // The state zzh starts at 2 and zzf starts at 1 before anything calls q.
    this.zzh = ((byte) 2);
    this.zzf = 1;
  }

  // The operation index is one-based; any unlisted index records whether an argument was given.
  @Override
  public final Object q(int methodToInvoke, g8 argument) {
    switch (methodToInvoke - 1) {
      case 0: {
        return Byte.valueOf(this.zzh);
      }
      case 1:
      default: {
        // For example, q(2, null) stores 0, after which q(1, x) returns 0. A non-null argument
        // stores 1 instead.
        byte state = (argument == null ? ((byte) 0) : ((byte) 1));
        this.zzh = state;
        return null;
      }
      case 2: {
        Object[] objectArray = {"", "", e_2.w, "", ""};
        return new o9_2(n1_2.zzi, "", objectArray);
      }
      case 3: {
        return new n1_2();
      }
      case 4: {
        return new o0_2(n1_2.zzi);
      }
      case 5: {
        return n1_2.zzi;
      }
    }
  }
}
