/*
 * Data class with three int fields besides zza; q maps request numbers 1, 3, 4, 5 and 6 to a flag
 * of 1, a descriptor, a fresh l, a c_2 wrapper and the default instance, and others to null.
 */
package com.google.android.libraries.play.games.internal;

public final class l extends g8 implements f9_2 {

  public l() {
  }
  private int zze;

  @Override
  public final Object q(int method, g8 argument) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new o9_2(zzh, "", new Object[]{"", "", "", ""});
      case 3:
        return new l();
      case 4:
        return new c_2(zzh);
      case 5:
        return zzh;
      default:
        return null;
    }
  }

  private static final l zzh;

  private int zza;
  private int zzf;
  private int zzg;

  static {
    l defaultInstance = new l();
    zzh = defaultInstance;
    g8.h(l.class, defaultInstance);
  }
}
