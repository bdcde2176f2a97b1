/*
 * Registers a shared default instance with g8 at class load and maps integer codes in q to it,
 * fresh instances or other objects.
 */
package com.google.android.libraries.play.games.internal;

public final class x_2 extends g8
    implements f9_2 {
  private int zza;
  private l8 zzf;
  private int zze;

  public x_2() {
    this.zzf = i8.e;
  }

  private static final x_2 zzg;
  static {
    zzg = new x_2();
    g8.h(x_2.class, zzg);
  }

  // Returns the object that matches the requested operation code.
  @Override
  public final Object q(int p, g8 t) {
    // Codes are one-based: code 1 yields byte 1; codes 2, 7, 8 and any other unlisted code yield
    // null.
    switch (p - 1) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        return new o9_2(zzg, "", new Object[] { "", "", "" });
      case 3:
        return new x_2();
      case 4:
        return new c_2(zzg);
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
