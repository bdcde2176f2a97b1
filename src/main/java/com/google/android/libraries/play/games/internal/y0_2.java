/*
 * Holds two n8_2 fields and an l8 field, registers a default instance with g8 at class load, and
 * returns objects for q codes.
 */
package com.google.android.libraries.play.games.internal;

public final class y0_2
    extends g8
    implements f9_2 {
  private n8_2 zza;
  private n8_2 zze;

  private l8 zzf;

  public y0_2() {
    this.zza = y8_2.e;
    // zze copies the reference zza was just given, so both start as y8_2.e.
    this.zze = zza;
    this.zzf = i8.e;
  }

  private static final y0_2 zzg;
  static {
    zzg = new y0_2();
    g8.h(y0_2.class, zzg);
  }

  // Returns the object that matches the requested operation code.
  @Override
  public final Object q(int p, g8 t) {
    switch (p - 1) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        return new o9_2(
            zzg,
            "",
            new Object[] {
              "",
              "",
              "",
            });
      case 3:
        return new y0_2();
      case 4:
        // Code 5 wraps the default in an o0_2.
        return new o0_2(zzg);
      case 5:
        return zzg;
      case 6:
        return null;
      case 7:
        return null;
      default:
        return null;
    }
  }
}
