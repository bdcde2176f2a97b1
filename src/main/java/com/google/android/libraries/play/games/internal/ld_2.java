/*
 * Data class extending d8 with an int, an r1_2 reference and an int starting at zero. Its flag
 * byte starts at 2 until q's default branch sets it to 0 for a null argument or 1 otherwise, and
 * request 1 returns the current value.
 */
package com.google.android.libraries.play.games.internal;

public final class ld_2 extends d8 {

  private byte zzh;

  public ld_2() {
    this.zzh = (byte) 2;
    this.zzf = null;
    this.zzg = 0;
  }
  private int zze;
  private r1_2 zzf;
  private int zzg;

  @Override
  public final Object q(int method, g8 argument) {
    switch (method - 1) {
      case 0:
        return Byte.valueOf(this.zzh);
      case 2:
        return new o9_2(zzi, "", new Object[]{"", "", "", oa_2.l});
      case 3:
        return new ld_2();
      case 4:
        return new g_2(zzi);
      case 5:
        return zzi;
      default:
        this.zzh = argument == null ? (byte) 0 : (byte) 1;
        return null;
    }
  }

  private static final ld_2 zzi;

  static {
    ld_2 defaultInstance = new ld_2();
    zzi = defaultInstance;
    g8.h(ld_2.class, defaultInstance);
  }
}
