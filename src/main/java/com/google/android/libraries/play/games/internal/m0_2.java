/*
 * Data class holding a long, a boolean, an int and a string that starts empty; q gives a flag of
 * 1, a descriptor, a new m0_2, a c_2 wrapper or the default instance, and null otherwise.
 */
package com.google.android.libraries.play.games.internal;

public final class m0_2 extends g8 implements f9_2 {

  public m0_2() {
    this.zzh = "";
  }
  private long zze;
  private boolean zzf;
  private int zzg;
  private String zzh;

  @Override
  public final Object q(int method, g8 argument) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new o9_2(zzi, "", new Object[]{"", "", "", "", ""});
      case 3:
        return new m0_2();
      case 4:
        return new c_2(zzi);
      case 5:
        return zzi;
      default:
        return null;
    }
  }

  private static final m0_2 zzi;

  private int zza;

  static {
    m0_2 defaultInstance = new m0_2();
    zzi = defaultInstance;
    g8.h(m0_2.class, defaultInstance);
  }
}
