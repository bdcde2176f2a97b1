/*
 * Reads and writes Threads as a structure named ThreadValues with one required property, values.
 * Its list serializer is taken from Threads.childSerializers. Deserialize returns a Threads built
 * with the seen mask, and that constructor checks the mask for the required bit.
 */
package com.moloco.sdk.internal.error.crash.model;

import go.b1_2;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ThreadsSerializer implements go.d0_2 {

   public static final ThreadsSerializer INSTANCE;
   public static final b1_2 descriptor;

   static {
      ThreadsSerializer serializer = new ThreadsSerializer();
      INSTANCE = serializer;
      // The serial name is ThreadValues, not the class name Threads.
      b1_2 desc = new b1_2("com.moloco.sdk.internal.error.crash.model.ThreadValues", serializer, 1);
      desc.j("values", false);
      descriptor = desc;
   }

   @Override
   public final KSerializer[] childSerializers() {
      return new KSerializer[]{Threads.childSerializers[0]};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      b1_2 desc = descriptor;
      fo.a_2 input = decoder.b(desc);
      KSerializer[] serializers = Threads.childSerializers;
      boolean running = true;
      Object values = null;
      int seen = 0;

      while(running) {
         int index = input.m(desc);
         // -1 stops the loop, and index 0 reads values with the prior value passed in and sets bit
         // 1. Any other index goes to the error call and the method returns null without finishing
         // the structure.
         if (index != -1) {
            if (index != 0) {
               com.yandex.varioqub.protobuf.nano.a_2.c(index);
               return null;
            }

            values = input.D(desc, 0, serializers[0], values);
            seen |= 1;
         } else {
            running = false;
         }
      }

      input.c(desc);
      return new Threads(seen, (List)values);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      Threads threads = (Threads)value;
      threads.getClass();
      b1_2 desc = descriptor;
      fo.b output = encoder.b(desc);
      // values is written unconditionally as element 0, and c follows.
      output.f(desc, 0, Threads.childSerializers[0], threads.values);
      output.c(desc);
   }
}
