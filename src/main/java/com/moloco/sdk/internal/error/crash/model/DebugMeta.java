/*
 * Wraps the list of debug images, with a static one-slot serializer table whose list serializer is
 * built over DebugImageSerializer and is read by DebugMetaSerializer.
 */
package com.moloco.sdk.internal.error.crash.model;

import go.z0_2;

import java.util.List;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

@bo.g_2
public final class DebugMeta {
   @NotNull
   public static final DebugMetaCompanion Companion = new DebugMetaCompanion();
   public static final KSerializer[] childSerializers;
   public final List images;

   static {
      KSerializer[] serializers = new KSerializer[]{new go.d_2(DebugImageSerializer.INSTANCE, 0)};
      childSerializers = serializers;
   }

   /**
    * Decoding fails unless bit 1 shows the images property was read.
    */
   public DebugMeta(int seen, List images) {
      if (1 != (seen & 1)) {
         z0_2.j(seen, 1, DebugMetaSerializer.descriptor);
         throw null;
      } else {
         this.images = images;
      }
   }

   /**
    * A null list fails on getClass before it is stored.
    */
   public DebugMeta(List images) {
      images.getClass();
      this.images = images;
   }

}
