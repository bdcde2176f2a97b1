/*
 * Maps SentryThread to a structure of four properties: required id and crashed, then optional name
 * and stacktrace, with stacktrace delegated to SentryStacktraceSerializer. Deserialize gathers
 * values by index into locals and the seen mask, and the SentryThread decoding constructor then
 * applies the required check and the defaults. Serialize always writes the two primitives, and
 * writes the optional two only when they are non-null or o(desc) is true.
 */
package com.moloco.sdk.internal.error.crash.model;

import go.b1_2;
import go.o1_2;
import go.p0_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class SentryThreadSerializer implements go.d0_2 {

   public static final SentryThreadSerializer INSTANCE;
   public static final b1_2 descriptor;

   static {
      SentryThreadSerializer serializer = new SentryThreadSerializer();
      INSTANCE = serializer;
      b1_2 desc = new b1_2("com.moloco.sdk.internal.error.crash.model.SentryThread", serializer, 4);
      desc.j("id", false);
      desc.j("crashed", false);
      desc.j("name", true);
      desc.j("stacktrace", true);
      descriptor = desc;
   }

   @Override
   public final KSerializer[] childSerializers() {
      KSerializer nameSerializer = com.facebook.appevents.n_2.U(o1_2.a);
      KSerializer stacktraceSerializer = com.facebook.appevents.n_2.U(SentryStacktraceSerializer.INSTANCE);
      // Entries follow descriptor indices 0 to 3, and only name and stacktrace go through U.
      return new KSerializer[]{p0_2.a, go.g_2.a, nameSerializer, stacktraceSerializer};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      b1_2 desc = descriptor;
      fo.a_2 input = decoder.b(desc);
      int running = 1;
      int seen = 0;
      Object name = null;
      Object stacktrace = null;
      boolean crashed = false;
      // The primitives start at 0 and false. If their bits are never set, the SentryThread
      // constructor rejects the result instead of keeping these values.
      long id = 0L;

      while(running != 0) {
         int index = input.m(desc);
         if (index != -1) {
            // The nested checks dispatch by index: 3 reads stacktrace, 2 reads name, 1 reads the
            // crashed boolean and 0 reads the long id. Anything else goes to the error call and
            // the method returns null.
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     if (index != 3) {
                        com.yandex.varioqub.protobuf.nano.a_2.c(index);
                        return null;
                     }

                     stacktrace = input.B(desc, 3, SentryStacktraceSerializer.INSTANCE, stacktrace);
                     // index is reused as scratch for the new mask. It is reassigned at the top of
                     // the loop, so nothing depends on its value afterwards.
                     index = seen | 8;
                     seen = index;
                     continue;
                  }

                  name = input.B(desc, 2, o1_2.a, name);
                  seen |= 4;
                  continue;
               }

               crashed = input.y(desc, 1);
               seen |= 2;
               continue;
            }

            id = input.f(desc, 0);
            seen |= 1;
            continue;
         }

         running = 0;
      }

      input.c(desc);
      return new SentryThread(seen, id, crashed, (String)name, (SentryStacktrace)stacktrace);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      SentryThread thread = (SentryThread)value;
      thread.getClass();
      b1_2 desc = descriptor;
      fo.b output = encoder.b(desc);
      long id = thread.id;
      SentryStacktrace stacktrace = thread.stacktrace;
      String name = thread.name;
      output.E(desc, 0, id);
      output.w(desc, 1, thread.crashed);
      if (output.o(desc) || name != null) {
         output.j(desc, 2, o1_2.a, name);
      }

      if (output.o(desc) || stacktrace != null) {
         output.j(desc, 3, SentryStacktraceSerializer.INSTANCE, stacktrace);
      }

      output.c(desc);
   }
}
