/*
 * Holds one shared JSON configuration, built once when the class loads.
 */
package com.moloco.sdk.internal.error.crash.model;

public abstract class CrashReportJson {
   public static final ho.p_2 json;

   static {
      json = ha.t_2.a(new am.j0_2(9));
   }

}
