/*
 * Data class holding a long, two ints and an ee_2 reference that starts null; q serves the flag,
 * descriptor, new instance, ae_2 wrapper and default instance for request numbers 1, 3, 4, 5 and
 * 6.
 */
package com.google.android.libraries.play.games.internal;

public final class ke_2 extends g8 implements f9_2 {

  public ke_2() {
    this.zze = null;
  }
  private long zzg;
  private ee_2 zze;

  @Override
  public final Object q(int method, g8 argument) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new o9_2(zzh, "", new Object[]{"", "", "", ""});
      case 3:
        return new ke_2();
      case 4:
        return new ae_2(zzh);
      case 5:
        return zzh;
      default:
        return null;
    }
  }

  private static final ke_2 zzh;

  private int zza;
  private int zzf;

  static {
    ke_2 defaultInstance = new ke_2();
    zzh = defaultInstance;
    g8.h(ke_2.class, defaultInstance);
  }
}
