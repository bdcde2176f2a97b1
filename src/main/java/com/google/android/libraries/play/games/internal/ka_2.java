/*
 * Data class with one string field zze that starts empty; q answers numbered requests by returning
 * a flag of 1, a descriptor, a new instance, a j6_2 wrapper or the shared default instance.
 */
package com.google.android.libraries.play.games.internal;

public final class ka_2 extends g8 implements f9_2 {

  public ka_2() {
    this.zze = "";
  }
  private String zze;

  @Override
  public final Object q(int method, g8 argument) {
    switch (method - 1) {
      case 0:
        return (byte) 1;
      case 2:
        return new o9_2(zzf, "", new Object[]{"", ""});
      case 3:
        return new ka_2();
      case 4:
        return new j6_2(zzf);
      case 5:
        return zzf;
      default:
        return null;
    }
  }

  private static final ka_2 zzf;

  private int zza;

  static {
    ka_2 defaultInstance = new ka_2();
    zzf = defaultInstance;
    g8.h(ka_2.class, defaultInstance);
  }
}
