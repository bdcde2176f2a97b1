/*
 * Describes one debug image by type and uuid; type is "proguard" from the direct constructor and
 * also from decoding unless the input supplies one.
 */
package com.moloco.sdk.internal.error.crash.model;

import go.z0_2;

import org.jetbrains.annotations.NotNull;

@bo.g_2
public final class DebugImage {
   @NotNull
   public static final DebugImageCompanion Companion = new DebugImageCompanion();
   public final String type;
   public final String uuid;

   /**
    * Only uuid (bit 2) is required; without it, construction does not complete.
    */
   public DebugImage(int seen, String type, String uuid) {
      if (2 != (seen & 2)) {
         z0_2.j(seen, 2, DebugImageSerializer.INSTANCE.getDescriptor());
         throw null;
      } else {
         if ((seen & 1) == 0) {
            type = "proguard";
         }

         this.type = type;
         this.uuid = uuid;
      }
   }

   public DebugImage(String uuid) {
      this.type = "proguard";
      this.uuid = uuid;
   }

}
