/*
 * Wraps the list of SentryThread values, with a one-slot serializer table built over
 * SentryThreadSerializer that ThreadsSerializer reads.
 */
package com.moloco.sdk.internal.error.crash.model;

import go.z0_2;

import java.util.List;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

@bo.g_2
public final class Threads {
   @NotNull
   public static final ThreadsCompanion Companion = new ThreadsCompanion();
   public static final KSerializer[] childSerializers;
   public final List values;

   static {
      KSerializer[] serializers = new KSerializer[]{new go.d_2(SentryThreadSerializer.INSTANCE, 0)};
      childSerializers = serializers;
   }

   /**
    * Bit 1 (values) is required; without it, construction does not complete.
    */
   public Threads(int seen, List values) {
      if (1 != (seen & 1)) {
         z0_2.j(seen, 1, ThreadsSerializer.descriptor);
         throw null;
      } else {
         this.values = values;
      }
   }

   /**
    * A null list fails on getClass before it is stored.
    */
   public Threads(List values) {
      values.getClass();
      this.values = values;
   }

}
