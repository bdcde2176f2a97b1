/*
 * Data class with three nested references, of types v0_2, l1_2 and k1_2, all starting null.
 */
package com.google.android.libraries.play.games.internal;

public final class m1_2 extends g8 implements f9_2 {

  private byte zzh;

  public m1_2() {
    // 2 marks the flag as not yet decided; request 1 returns it as is, and any unlisted request
    // number stores 0 when the argument is null and 1 otherwise.
    this.zzh = (byte) 2;
    this.zze = null;
    this.zzf = null;
    this.zzg = null;
  }
  private int zza;
  private v0_2 zze;
  private l1_2 zzf;
  private k1_2 zzg;

  @Override
  public final Object q(int method, g8 argument) {
    switch (method - 1) {
      case 0:
        return Byte.valueOf(this.zzh);
      case 2:
        return new o9_2(zzi, "", new Object[]{"", "", "", ""});
      case 3:
        return new m1_2();
      case 4:
        return new o0_2(zzi);
      case 5:
        return zzi;
      default:
        this.zzh = argument == null ? (byte) 0 : (byte) 1;
        return null;
    }
  }

  private static final m1_2 zzi;

  static {
    m1_2 defaultInstance = new m1_2();
    zzi = defaultInstance;
    g8.h(m1_2.class, defaultInstance);
  }
}
