/*
 * Data class with two ints and an l8 list that starts as the shared i8.e; its descriptor array
 * also references e_2.v, and q returns null for any request number outside 1, 3, 4, 5 and 6.
 */
package com.google.android.libraries.play.games.internal;

public final class l1_2 extends g8 implements f9_2 {

  public l1_2() {
    this.zzg = i8.e;
  }
  private int zze;

  @Override
  public final Object q(int method, g8 argument) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new o9_2(zzh, "", new Object[]{"", "", e_2.v, "", ""});
      case 3:
        return new l1_2();
      case 4:
        return new o0_2(zzh);
      case 5:
        return zzh;
      default:
        return null;
    }
  }

  private static final l1_2 zzh;
  private l8 zzg;
  private int zza;
  private int zzf;

  static {
    l1_2 defaultInstance = new l1_2();
    zzh = defaultInstance;
    g8.h(l1_2.class, defaultInstance);
  }
}
