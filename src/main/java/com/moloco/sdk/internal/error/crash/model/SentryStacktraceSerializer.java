/*
 * Converts SentryStacktrace to and from encoded form with one required element, frames, whose
 * serializer comes from SentryStacktrace.$childSerializers so both classes share the same
 * instance. deserialize decodes frames as a non-nullable element and casts the result to List.
 * serialize writes frames on every call.
 */
package com.moloco.sdk.internal.error.crash.model;

import fo.CompositeDecoder;
import fo.CompositeEncoder;

import go.GeneratedSerializer;
import go.PluginGeneratedSerialDescriptor;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class SentryStacktraceSerializer implements GeneratedSerializer {

  public static final SentryStacktraceSerializer INSTANCE;
  public static final PluginGeneratedSerialDescriptor descriptor;

  @Override
  public final KSerializer[] childSerializers() {
    return new KSerializer[]{SentryStacktrace.$childSerializers[0]};
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    PluginGeneratedSerialDescriptor generatedSerialDescriptor = descriptor;
    CompositeDecoder beginStructure = decoder.beginStructure(generatedSerialDescriptor);
    // The array is read once before the loop; its index 0 is the frames element.
    KSerializer[] serializers = SentryStacktrace.$childSerializers;
    boolean reading = true;
    int seenMask = 0;
    List list = null;
    while (reading) {
      int decodeElementIndex = beginStructure.decodeElementIndex(generatedSerialDescriptor);
      if (decodeElementIndex != -1) {
        if (decodeElementIndex == 0) {
          // This uses the non-nullable decode call, unlike the optional elements in the other
          // serializers.
          list = (List) beginStructure.decodeSerializableElement(generatedSerialDescriptor, 0, serializers[0], list);
          // Plain assignment is enough with a single element: the mask is either 0 or 1.
          seenMask = 1;
        } else {
          // An index other than -1 or 0 goes to a_2.c, and deserialize returns null.
          com.yandex.varioqub.protobuf.nano.a_2.c(decodeElementIndex);
          return null;
        }
      } else {
        reading = false;
      }
    }
    beginStructure.endStructure(generatedSerialDescriptor);
    // A mask of 0, from input without frames, makes the SentryStacktrace constructor throw the
    // missing-field error.
    return new SentryStacktrace(seenMask, list);
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public final void serialize(Encoder encoder, Object value) {
    SentryStacktrace stacktrace = (SentryStacktrace) value;
    stacktrace.getClass();
    PluginGeneratedSerialDescriptor generatedSerialDescriptor = descriptor;
    CompositeEncoder beginStructure = encoder.beginStructure(generatedSerialDescriptor);
    // frames is passed straight to the shared element serializer, with no null check.
    beginStructure.encodeSerializableElement(generatedSerialDescriptor, 0, SentryStacktrace.$childSerializers[0], stacktrace.frames);
    beginStructure.endStructure(generatedSerialDescriptor);
  }

  static {
    SentryStacktraceSerializer sentryStacktraceSerializer = new SentryStacktraceSerializer();
    INSTANCE = sentryStacktraceSerializer;
    PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.SentryStacktrace", sentryStacktraceSerializer, 1);
    // The false flag makes frames required, matching the constructor's 1 != (seen0 & 1) check.
    generatedSerialDescriptor.addElement("frames", false);
    descriptor = generatedSerialDescriptor;
  }
}
