/*
 * Holds string, int, long and boolean fields, registers a default instance with g8 at class load,
 * and serves q requests from it.
 */
package com.google.android.libraries.play.games.internal;

public final class xd_2
    extends g8
    implements f9_2 {
  private int zza;
  private String zze = "";
  private int zzf;
  private boolean zzl;
  private long zzi;
  private int zzg;
  private long zzj;
  private long zzk;
  private int zzh;

  public xd_2() {}

  private static final xd_2 zzm;
  static {
    zzm = new xd_2();
    g8.h(xd_2.class, zzm);
  }

  // Returns the object that matches the requested operation code.
  @Override
  public final Object q(int p, g8 t) {
    // Subtracting one makes codes one-based, so code 1 hits case 0 and returns byte 1.
    switch (p - 1) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        // The o9_2 argument array interleaves empty strings with the two ud_2 values, d fourth and
        // c seventh.
        return new o9_2(
            zzm,
            "",
            new Object[] {
              "",
              "",
              "",
              ud_2.d,
              "",
              "",
              ud_2.c,
              "",
              "",
              "",
              ""
            });
      case 3:
        return new xd_2();
      case 4:
        return new ob_2(zzm);
      case 5:
        return zzm;
      case 6:
        return null;
      case 7:
        return null;
      default:
        return null;
    }
  }
}
