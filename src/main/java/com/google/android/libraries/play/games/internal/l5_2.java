/*
 * Reports the name of the class given by VMStack.getStackClass2, or null when that call throws
 * anything.
 */
package com.google.android.libraries.play.games.internal;

import android.os.Build;

import dalvik.system.VMStack;

public final class l5_2 extends g5_2 {

  public static final y1_2 b;

  public static String a() {
    try {
      return VMStack.getStackClass2().getName();
    } catch (Throwable th) {
      return null;
    }
  }

  // Probes for VMStack and a Robolectric build; the results are not kept.
  static {
    try {
      Class cls = Class.forName("dalvik.system.VMStack");
      cls.getMethod("getStackClass2", new Class[0]);
      String str = l5_2.a();
      k5_2.class.getName().equals(str);
    } catch (Throwable th) {
    }
    String str2 = Build.FINGERPRINT;
    if (str2 != null) {
      "robolectric".equals(str2);
    }
    // Assigned after the guarded probes, so b is set even when every probe fails.
    b = new y1_2();
  }
}
