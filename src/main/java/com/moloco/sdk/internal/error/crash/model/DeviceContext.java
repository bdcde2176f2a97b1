/*
 * Describes the device with seven nullable properties, all optional. The decoding constructor
 * turns each property whose bit in seen is clear into null. The direct constructor stores whatever
 * it is given, nulls included.
 */
package com.moloco.sdk.internal.error.crash.model;

import org.jetbrains.annotations.NotNull;

@bo.g_2
public final class DeviceContext {
   @NotNull
   public static final DeviceContextCompanion Companion = new DeviceContextCompanion();
   public final String model;
   public final String family;
   public final String arch;
   public final String locale;
   public final Integer screenHeightPixels;
   public final Integer screenWidthPixels;
   public final Boolean simulator;

   /**
    * No bit is required, so seen = 0 produces a context whose fields are all null. Bits follow
    * property order: model 1, family 2, arch 4, locale 8, height 16, width 32, simulator 64. For
    * example, seen = 9 keeps only model and locale.
    */
   public DeviceContext(int seen, String model, String family, String arch, String locale, Integer screenHeightPixels, Integer screenWidthPixels, Boolean simulator) {
      if ((seen & 1) == 0) {
         model = null;
      }

      this.model = model;
      if ((seen & 2) == 0) {
         family = null;
      }

      this.family = family;
      if ((seen & 4) == 0) {
         arch = null;
      }

      this.arch = arch;
      if ((seen & 8) == 0) {
         locale = null;
      }

      this.locale = locale;
      if ((seen & 16) == 0) {
         screenHeightPixels = null;
      }

      this.screenHeightPixels = screenHeightPixels;
      if ((seen & 32) == 0) {
         screenWidthPixels = null;
      }

      this.screenWidthPixels = screenWidthPixels;
      if ((seen & 64) == 0) {
         simulator = null;
      }

      this.simulator = simulator;
   }

   public DeviceContext(String model, String family, String arch, String locale, Integer screenHeightPixels, Integer screenWidthPixels, Boolean simulator) {
      this.model = model;
      this.family = family;
      this.arch = arch;
      this.locale = locale;
      this.screenHeightPixels = screenHeightPixels;
      this.screenWidthPixels = screenWidthPixels;
      this.simulator = simulator;
   }

}
