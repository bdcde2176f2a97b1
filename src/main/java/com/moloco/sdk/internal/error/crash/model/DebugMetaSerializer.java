/*
 * Reads and writes DebugMeta as a structure with one required property, images, using the list
 * serializer stored in DebugMeta.childSerializers. The descriptor is built once in the static
 * block, and its property order must match the indices used by deserialize and serialize.
 */
package com.moloco.sdk.internal.error.crash.model;

import go.b1_2;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class DebugMetaSerializer implements go.d0_2 {

   public static final DebugMetaSerializer INSTANCE;
   public static final b1_2 descriptor;

   static {
      DebugMetaSerializer serializer = new DebugMetaSerializer();
      INSTANCE = serializer;
      // The 1 is the property count, and the false passed with images marks it as not optional.
      b1_2 desc = new b1_2("com.moloco.sdk.internal.error.crash.model.DebugMeta", serializer, 1);
      desc.j("images", false);
      descriptor = desc;
   }

   @Override
   public final KSerializer[] childSerializers() {
      return new KSerializer[]{DebugMeta.childSerializers[0]};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      b1_2 desc = descriptor;
      fo.a_2 input = decoder.b(desc);
      KSerializer[] serializers = DebugMeta.childSerializers;
      boolean running = true;
      Object images = null;
      int seen = 0;

      while(running) {
         int index = input.m(desc);
         // Index -1 ends the loop and index 0 reads images with the previous value passed back in.
         // Any other index goes to the error call and makes the method return null.
         if (index != -1) {
            if (index != 0) {
               com.yandex.varioqub.protobuf.nano.a_2.c(index);
               return null;
            }

            images = input.D(desc, 0, serializers[0], images);
            seen |= 1;
         } else {
            running = false;
         }
      }

      input.c(desc);
      // Passes the seen mask so the DebugMeta constructor can enforce the required bit.
      return new DebugMeta(seen, (List)images);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      DebugMeta debugMeta = (DebugMeta)value;
      debugMeta.getClass();
      b1_2 desc = descriptor;
      fo.b output = encoder.b(desc);
      output.f(desc, 0, DebugMeta.childSerializers[0], debugMeta.images);
      output.c(desc);
   }
}
