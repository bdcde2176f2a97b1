/*
 * Carries a trace id and a span id, and decoding requires both (mask 3).
 */
package com.moloco.sdk.internal.error.crash.model;

import go.z0_2;

import org.jetbrains.annotations.NotNull;

@bo.g_2
public final class TraceContext {
   @NotNull
   public static final TraceContextCompanion Companion = new TraceContextCompanion();
   public final String traceId;
   public final String spanId;

   public TraceContext(int seen, String traceId, String spanId) {
      if (3 != (seen & 3)) {
         z0_2.j(seen, 3, TraceContextSerializer.descriptor);
         throw null;
      } else {
         this.traceId = traceId;
         this.spanId = spanId;
      }
   }

   /**
    * traceId is dereferenced before assignment, so a null traceId fails there, while spanId is
    * stored as passed.
    */
   public TraceContext(String traceId, String spanId) {
      traceId.getClass();
      this.traceId = traceId;
      this.spanId = spanId;
   }

}
