/*
 * Keeps one shared default instance, created statically and registered through g8.h, with four
 * private fields. Like its siblings, q maps methodToInvoke minus one to a fixed byte, an o9_2
 * whose array also carries e_2.x, a new instance, an o0_2 seeded with the default, or the default.
 */
package com.google.android.libraries.play.games.internal;

public final  class o1_2
    extends g8
    implements
    f9_2 {
  private static final o1_2 zzh;

  static {
    o1_2 defaultInstance = new o1_2();
    zzh = defaultInstance;
    g8.h(
        o1_2.class,
        defaultInstance
    );
  }
  private int zza;
  private double zze;
  private long zzf;
  private int zzg;

  @Override
  public final Object q(
      int methodToInvoke,
      g8 message
      ){
    // For example, methodToInvoke 4 gives case 3 and a new o1_2, while 7 falls to default and
    // yields null.
    switch (methodToInvoke - 1) {
      case 0:
        return (byte) 1;
      case 2:
        String info = "";
        return new o9_2(
            zzh,
            info,
            new Object[] {
              "",
              "",
              "",
              "",
              e_2.x
            }
                    );
      case 3:
        o1_2 newInstance = new o1_2();
        return newInstance;
      case 4:
        o0_2 builder = new o0_2(zzh);
        return builder;
      case 5:
        o1_2 defaultInstance = zzh;
        return defaultInstance;
      default:
        return null;
    }
  }
}
