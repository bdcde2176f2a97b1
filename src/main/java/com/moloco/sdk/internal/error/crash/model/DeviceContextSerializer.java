/*
 * Converts DeviceContext to and from a structured form whose descriptor names seven optional
 * properties, with snake_case names for the two screen sizes. Deserialize collects each property
 * by index while building the seen mask, then hands both to the DeviceContext decoding
 * constructor. Serialize writes the same indices in the same order and skips null values unless
 * the output's o check asks for every element. The descriptor order, the childSerializers order
 * and the case numbers must stay aligned.
 */
package com.moloco.sdk.internal.error.crash.model;

import go.b1_2;
import go.o1_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class DeviceContextSerializer implements go.d0_2 {

   public static final DeviceContextSerializer INSTANCE;
   public static final b1_2 descriptor;

   static {
      DeviceContextSerializer serializer = new DeviceContextSerializer();
      INSTANCE = serializer;
      // Seven matches the number of j calls below, and true on each marks every property optional,
      // as in DeviceContext, where none is required.
      b1_2 desc = new b1_2("com.moloco.sdk.internal.error.crash.model.DeviceContext", serializer, 7);
      desc.j("model", true);
      desc.j("family", true);
      desc.j("arch", true);
      desc.j("locale", true);
      desc.j("screen_height_pixels", true);
      desc.j("screen_width_pixels", true);
      desc.j("simulator", true);
      descriptor = desc;
   }

   @Override
   public final KSerializer[] childSerializers() {
      o1_2 stringSerializer = o1_2.a;
      // Each serializer goes through U before use and is listed in descriptor order: four strings,
      // two integers, then one boolean.
      KSerializer modelSerializer = com.facebook.appevents.n_2.U(stringSerializer);
      KSerializer familySerializer = com.facebook.appevents.n_2.U(stringSerializer);
      KSerializer archSerializer = com.facebook.appevents.n_2.U(stringSerializer);
      KSerializer localeSerializer = com.facebook.appevents.n_2.U(stringSerializer);
      go.k0_2 intSerializer = go.k0_2.a;
      return new KSerializer[]{modelSerializer, familySerializer, archSerializer, localeSerializer, com.facebook.appevents.n_2.U(intSerializer), com.facebook.appevents.n_2.U(intSerializer), com.facebook.appevents.n_2.U(go.g_2.a)};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      b1_2 desc = descriptor;
      fo.a_2 input = decoder.b(desc);
      // running is an int used as a flag. The locals start null, so properties that are never read
      // stay null and their bits stay clear.
      int running = 1;
      int seen = 0;
      String model = null;
      String family = null;
      String arch = null;
      String locale = null;
      Integer screenHeightPixels = null;
      Integer screenWidthPixels = null;
      Boolean simulator = null;

      while(running != 0) {
         int index = input.m(desc);
         // Each case reads one property with its element serializer, passes the current value back
         // in and sets bit 1 << index. A repeated index is read again with the earlier value
         // passed in. An unknown index goes to the error call, and the method returns null without
         // calling c.
         switch(index) {
         case -1:
            running = 0;
            continue;
         case 0:
            model = (String)input.B(desc, 0, o1_2.a, model);
            seen |= 1;
            continue;
         case 1:
            family = (String)input.B(desc, 1, o1_2.a, family);
            seen |= 2;
            continue;
         case 2:
            arch = (String)input.B(desc, 2, o1_2.a, arch);
            seen |= 4;
            continue;
         case 3:
            locale = (String)input.B(desc, 3, o1_2.a, locale);
            seen |= 8;
            continue;
         case 4:
            screenHeightPixels = (Integer)input.B(desc, 4, go.k0_2.a, screenHeightPixels);
            seen |= 16;
            continue;
         case 5:
            screenWidthPixels = (Integer)input.B(desc, 5, go.k0_2.a, screenWidthPixels);
            seen |= 32;
            continue;
         case 6:
            simulator = (Boolean)input.B(desc, 6, go.g_2.a, simulator);
            seen |= 64;
            continue;
         default:
            com.yandex.varioqub.protobuf.nano.a_2.c(index);
            return null;
         }
      }

      input.c(desc);
      // Example: input with only model and simulator gives seen = 1 | 64 = 65, so the other five
      // fields become null.
      return new DeviceContext(seen, model, family, arch, locale, screenHeightPixels, screenWidthPixels, simulator);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      DeviceContext context = (DeviceContext)value;
      context.getClass();
      Boolean simulator = context.simulator;
      Integer screenWidthPixels = context.screenWidthPixels;
      Integer screenHeightPixels = context.screenHeightPixels;
      String locale = context.locale;
      String arch = context.arch;
      String family = context.family;
      String model = context.model;
      b1_2 desc = descriptor;
      fo.b output = encoder.b(desc);
      // A null field is left out of the output unless o(desc) returns true, in which case it is
      // written as null.
      if (output.o(desc) || model != null) {
         output.j(desc, 0, o1_2.a, model);
      }

      if (output.o(desc) || family != null) {
         output.j(desc, 1, o1_2.a, family);
      }

      if (output.o(desc) || arch != null) {
         output.j(desc, 2, o1_2.a, arch);
      }

      if (output.o(desc) || locale != null) {
         output.j(desc, 3, o1_2.a, locale);
      }

      if (output.o(desc) || screenHeightPixels != null) {
         output.j(desc, 4, go.k0_2.a, screenHeightPixels);
      }

      if (output.o(desc) || screenWidthPixels != null) {
         output.j(desc, 5, go.k0_2.a, screenWidthPixels);
      }

      if (output.o(desc) || simulator != null) {
         output.j(desc, 6, go.g_2.a, simulator);
      }

      // Called once after the last element, pairing with the encoder.b(desc) call that produced
      // output.
      output.c(desc);
   }
}
