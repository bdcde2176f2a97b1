/*
 * Converts TraceContext to and from a structure with two required string properties, trace_id and
 * span_id. These are read and written with the string calls l and x instead of element
 * serializers. Deserialize records which ones it saw in a mask, so the TraceContext decoding
 * constructor can reject input that lacks either.
 */
package com.moloco.sdk.internal.error.crash.model;

import go.b1_2;
import go.o1_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class TraceContextSerializer implements go.d0_2 {

   public static final TraceContextSerializer INSTANCE;
   public static final b1_2 descriptor;

   static {
      TraceContextSerializer serializer = new TraceContextSerializer();
      INSTANCE = serializer;
      b1_2 desc = new b1_2("com.moloco.sdk.internal.error.crash.model.TraceContext", serializer, 2);
      desc.j("trace_id", false);
      desc.j("span_id", false);
      descriptor = desc;
   }

   @Override
   public final KSerializer[] childSerializers() {
      // Both slots use the same string serializer, in descriptor order.
      o1_2 stringSerializer = o1_2.a;
      return new KSerializer[]{stringSerializer, stringSerializer};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      b1_2 desc = descriptor;
      fo.a_2 input = decoder.b(desc);
      boolean running = true;
      int seen = 0;
      String traceId = null;
      String spanId = null;

      while(running) {
         int index = input.m(desc);
         // Index 0 reads trace_id and sets bit 1, index 1 reads span_id and sets bit 2, and -1
         // ends the loop. Any other index goes to the error call and the method returns null.
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  com.yandex.varioqub.protobuf.nano.a_2.c(index);
                  return null;
               }

               spanId = input.l(desc, 1);
               index = seen | 2;
               seen = index;
            } else {
               traceId = input.l(desc, 0);
               index = seen | 1;
               seen = index;
            }
         } else {
            running = false;
         }
      }

      input.c(desc);
      // Example: input with only trace_id yields seen = 1, which fails the mask-3 check in the
      // constructor.
      return new TraceContext(seen, traceId, spanId);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      TraceContext context = (TraceContext)value;
      context.getClass();
      b1_2 desc = descriptor;
      fo.b output = encoder.b(desc);
      output.x(desc, 0, context.traceId);
      output.x(desc, 1, context.spanId);
      output.c(desc);
   }
}
