/*
 * Reads and writes a SentryException as a structure named ExceptionValues with one required
 * property, values. Its list serializer comes from SentryException.childSerializers. Deserialize
 * returns a SentryException built with the seen mask it collected.
 */
package com.moloco.sdk.internal.error.crash.model;

import go.b1_2;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ExceptionSerializer implements go.d0_2 {

   public static final ExceptionSerializer INSTANCE;
   public static final b1_2 descriptor;

   static {
      ExceptionSerializer serializer = new ExceptionSerializer();
      INSTANCE = serializer;
      // The serial name here is ExceptionValues rather than the SentryException class name, so any
      // code that matches on descriptor names must use this one.
      b1_2 desc = new b1_2("com.moloco.sdk.internal.error.crash.model.ExceptionValues", serializer, 1);
      desc.j("values", false);
      descriptor = desc;
   }

   @Override
   public final KSerializer[] childSerializers() {
      return new KSerializer[]{SentryException.childSerializers[0]};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      b1_2 desc = descriptor;
      fo.a_2 input = decoder.b(desc);
      KSerializer[] serializers = SentryException.childSerializers;
      boolean running = true;
      Object values = null;
      int seen = 0;

      while(running) {
         int index = input.m(desc);
         // -1 ends reading, and index 0 reads values with the previous value passed back in. Any
         // other index goes to the error call and the method returns null.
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
      return new SentryException(seen, (List)values);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      SentryException exception = (SentryException)value;
      exception.getClass();
      b1_2 desc = descriptor;
      fo.b output = encoder.b(desc);
      // values is written unconditionally because the descriptor declares it required.
      output.f(desc, 0, SentryException.childSerializers[0], exception.values);
      output.c(desc);
   }
}
