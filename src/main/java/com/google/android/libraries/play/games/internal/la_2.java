/*
 * Data class holding a long, an int and a string that starts empty; q returns a flag of 1, a
 * descriptor, a new la_2, a j6_2 wrapper or the default instance, and null otherwise.
 */
package com.google.android.libraries.play.games.internal;

public final class la_2 extends g8 implements f9_2 {

  public la_2() {
    this.zzf = "";
  }
  private long zze;
  private int zzg;
  private String zzf;

  @Override
  public final Object q(int method, g8 argument) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new o9_2(zzh, "", new Object[]{"", "", "", ""});
      case 3:
        return new la_2();
      case 4:
        return new j6_2(zzh);
      case 5:
        return zzh;
      default:
        return null;
    }
  }

  private static final la_2 zzh;

  private int zza;

  static {
    la_2 defaultInstance = new la_2();
    zzh = defaultInstance;
    g8.h(la_2.class, defaultInstance);
  }
}
