/*
 * Holds an int and a boolean and registers its default instance with g8 at class load for q to
 * return.
 */
package com.google.android.libraries.play.games.internal;

public final class xb_2 extends g8
    implements f9_2 {
  private int zza;
  private boolean zze;

  public xb_2() {}


  private static final xb_2 zzf;
  static {
    zzf = new xb_2();
    g8.h(xb_2.class, zzf);
  }

  // Returns the object that matches the requested operation code.
  @Override
  public final Object q(int p, g8 t) {
    // Code 4 returns a new instance, code 5 an ob_2 over the default, code 6 the default itself.
    switch (p - 1) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        return new o9_2(zzf, "", new Object[] { "", "" });
      case 3:
        return new xb_2();
      case 4:
        return new ob_2(zzf);
      case 5:
        return zzf;
      case 6:
        return null;
      case 7:
        return null;
      default:
        return null;
    }
  }
}
