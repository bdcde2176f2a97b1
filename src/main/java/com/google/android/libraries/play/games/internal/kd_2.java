/*
 * Data class with int fields zze and zza whose q returns a constant flag of 1, a descriptor that
 * also references oa_2.D, a new instance, an ob_2 wrapper or the shared default instance.
 */
package com.google.android.libraries.play.games.internal;

public final class kd_2 extends g8 implements f9_2 {

  public kd_2() {
  }
  private int zze;

  @Override
  public final Object q(int method, g8 argument) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new o9_2(zzf, "", new Object[]{"", "", oa_2.D});
      case 3:
        return new kd_2();
      case 4:
        return new ob_2(zzf);
      case 5:
        return zzf;
      default:
        return null;
    }
  }

  private static final kd_2 zzf;

  private int zza;

  static {
    kd_2 defaultInstance = new kd_2();
    zzf = defaultInstance;
    g8.h(kd_2.class, defaultInstance);
  }
}
