/*
 * Keeps one shared default instance, built in the static initializer and passed with its class to
 * g8.h, plus four private fields. The method q picks an action from methodToInvoke minus one: a
 * fixed byte, an o9_2 over the default instance, a fresh instance, an ae_2 seeded with the
 * default, or the default itself.
 */
package com.google.android.libraries.play.games.internal;

public final  class ne_2
    extends g8
    implements f9_2 {
  private static final ne_2 zzh;
  static {
    ne_2 defaultInstance = new ne_2();
    zzh = defaultInstance;
    g8.h(
        ne_2.class,
        defaultInstance
    );
  }
  private int zza;
  private ee_2 zze;
  private int zzf;
  private long zzg;

  @Override
  public final Object q(
      int methodToInvoke,
      g8 message
      ){
    // For example, methodToInvoke 1 gives case 0 and returns 1, while 2 has no case and returns
    // null.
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
              ""
            }
                    );
      case 3:
        ne_2 newInstance = new ne_2();
        return newInstance;
      case 4:
        ae_2 builder = new ae_2(zzh);
        return builder;
      case 5:
        ne_2 defaultInstance = zzh;
        return defaultInstance;
      default:
        return null;
    }
  }
}
