/*
 * Data class with a long, two ints and an ee_2 reference starting null; its q matches ke_2's,
 * including the ae_2 wrapper, and differs only in which default instance it uses.
 */
package com.google.android.libraries.play.games.internal;

public final class le_2 extends g8 implements f9_2 {

  public le_2() {
    this.zzg = null;
  }
  private long zzf;
  private ee_2 zzg;

  @Override
  public final Object q(int method, g8 argument) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new o9_2(zzh, "", new Object[]{"", "", "", ""});
      case 3:
        return new le_2();
      case 4:
        return new ae_2(zzh);
      case 5:
        return zzh;
      default:
        return null;
    }
  }

  private static final le_2 zzh;

  private int zza;
  private int zze;

  static {
    le_2 defaultInstance = new le_2();
    zzh = defaultInstance;
    g8.h(le_2.class, defaultInstance);
  }
}
