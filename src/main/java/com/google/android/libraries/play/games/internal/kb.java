/*
 * Data class holding one g7_2 field. Its flag byte starts at 2 until q's default branch records
 * whether the argument was null. Builders come from the shared default instance through w.
 */
package com.google.android.libraries.play.games.internal;

public final class kb extends g8 implements f9_2 {

  private byte zzf;

  public kb() {
    this.zze = null;
    this.zzf = (byte) 2;
  }
  private g7_2 zze;

  @Override
  public final Object q(int method, g8 argument) {
    switch (method - 1) {
      case 0:
        return Byte.valueOf(this.zzf);
      case 2:
        return new o9_2(zzg, "", new Object[]{"", ""});
      case 3:
        return new kb();
      case 4:
        return new jb_2(zzg);
      case 5:
        return zzg;
      default:
        this.zzf = argument == null ? (byte) 0 : (byte) 1;
        return null;
    }
  }

  public static jb_2 w() {
    return (jb_2) zzg.v();
  }

  /**
   * getClass throws NullPointerException for a null value, so nothing is stored and bit 1 of zza
   * stays unchanged in that case.
   */
  public static void x(kb message, g7_2 value) {
    value.getClass();
    message.zze = value;
    message.zza |= 1;
  }

  private static final kb zzg;

  private int zza;

  static {
    kb defaultInstance = new kb();
    zzg = defaultInstance;
    g8.h(kb.class, defaultInstance);
  }
}
