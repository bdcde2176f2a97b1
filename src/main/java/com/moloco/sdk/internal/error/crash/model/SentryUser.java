/*
 * Holds the user's ipAddress, which is the literal "{{auto}}" when built without arguments and
 * also when decoding left bit 1 unset.
 */
package com.moloco.sdk.internal.error.crash.model;

import org.jetbrains.annotations.NotNull;

@bo.g_2
public final class SentryUser {
   @NotNull
   public static final SentryUserCompanion Companion = new SentryUserCompanion();
   public final String ipAddress;

   public SentryUser(int seen, String ipAddress) {
      String value;
      if ((seen & 1) == 0) {
         value = "{{auto}}";
      } else {
         value = ipAddress;
      }

      this.ipAddress = value;
   }

   public SentryUser() {
      this.ipAddress = "{{auto}}";
   }

}
