/*
 * Converts SentryStackFrame to and from encoded form over six elements whose order the descriptor
 * in the static block fixes. deserialize switches on each element index, decoding function and
 * in_app as plain values and the other four as nullable ones, and builds a presence mask that the
 * SentryStackFrame constructor checks for the two required bits. serialize always writes function
 * and in_app, and writes each optional element only when it is non-null or
 * beginStructure.o(descriptor) is true.
 */
package com.moloco.sdk.internal.error.crash.model;

import fo.CompositeDecoder;
import fo.CompositeEncoder;

import go.BooleanSerializer;
import go.GeneratedSerializer;
import go.IntSerializer;
import go.PluginGeneratedSerialDescriptor;
import go.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class SentryStackFrameSerializer implements GeneratedSerializer {

  public static final SentryStackFrameSerializer INSTANCE;
  public static final PluginGeneratedSerialDescriptor descriptor;

  @Override
  public final KSerializer[] childSerializers() {
    // The array order matches indices 0 to 5 (function, module, filename, lineno, native, in_app),
    // and only indices 1 to 4 are built with getNullable.
    StringSerializer stringSerializer = StringSerializer.INSTANCE;
    KSerializer moduleSerializer = com.facebook.appevents.n_2.getNullable(stringSerializer);
    KSerializer filenameSerializer = com.facebook.appevents.n_2.getNullable(stringSerializer);
    KSerializer linenoSerializer = com.facebook.appevents.n_2.getNullable(IntSerializer.INSTANCE);
    BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
    return new KSerializer[]{stringSerializer, moduleSerializer, filenameSerializer, linenoSerializer, com.facebook.appevents.n_2.getNullable(booleanSerializer), booleanSerializer};
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    PluginGeneratedSerialDescriptor generatedSerialDescriptor = descriptor;
    CompositeDecoder beginStructure = decoder.beginStructure(generatedSerialDescriptor);
    boolean reading = true;
    // Bit i marks element i as seen. A frame with function, lineno and in_app gives 1 | 8 | 32 =
    // 41, and 41 & 33 = 33 passes the required check. Without in_app the mask is 9, 9 & 33 = 1,
    // and construction throws.
    int seenMask = 0;
    // These are fallbacks for absent keys. The false default for inApp never reaches a built
    // frame, because a missing in_app makes the constructor throw.
    boolean inApp = false;
    Boolean isNative = null;
    String filename = null;
    String function = null;
    String module = null;
    Integer lineno = null;
    while (reading) {
      int decodeElementIndex = beginStructure.decodeElementIndex(generatedSerialDescriptor);
      switch (decodeElementIndex) {
        // An index of -1 means the decoder has no more elements.
        case -1:
          reading = false;
          break;
        case 0:
          function = beginStructure.decodeStringElement(generatedSerialDescriptor, 0);
          seenMask |= 1;
          break;
        case 1:
          module = (String) beginStructure.decodeNullableSerializableElement(generatedSerialDescriptor, 1, StringSerializer.INSTANCE, module);
          seenMask |= 2;
          break;
        case 2:
          filename = (String) beginStructure.decodeNullableSerializableElement(generatedSerialDescriptor, 2, StringSerializer.INSTANCE, filename);
          seenMask |= 4;
          break;
        case 3:
          // lineno is decoded as a nullable Integer, so an explicit null stays null but still sets
          // bit 8.
          lineno = (Integer) beginStructure.decodeNullableSerializableElement(generatedSerialDescriptor, 3, IntSerializer.INSTANCE, lineno);
          seenMask |= 8;
          break;
        case 4:
          isNative = (Boolean) beginStructure.decodeNullableSerializableElement(generatedSerialDescriptor, 4, BooleanSerializer.INSTANCE, isNative);
          seenMask |= 16;
          break;
        case 5:
          inApp = beginStructure.decodeBooleanElement(generatedSerialDescriptor, 5);
          seenMask |= 32;
          break;
        default:
          // An index outside -1..5 goes to a_2.c, and deserialize returns null.
          com.yandex.varioqub.protobuf.nano.a_2.c(decodeElementIndex);
          return null;
      }
    }
    beginStructure.endStructure(generatedSerialDescriptor);
    return new SentryStackFrame(seenMask, function, module, filename, lineno, isNative, inApp);
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public final void serialize(Encoder encoder, Object value) {
    SentryStackFrame frame = (SentryStackFrame) value;
    // A null value throws NullPointerException here, before anything is written.
    frame.getClass();
    PluginGeneratedSerialDescriptor generatedSerialDescriptor = descriptor;
    CompositeEncoder beginStructure = encoder.beginStructure(generatedSerialDescriptor);
    // function is required, so it is written on every call, ahead of the optional elements.
    beginStructure.encodeStringElement(generatedSerialDescriptor, 0, frame.function);
    if (beginStructure.o(generatedSerialDescriptor) || frame.module != null) {
      beginStructure.encodeNullableSerializableElement(generatedSerialDescriptor, 1, StringSerializer.INSTANCE, frame.module);
    }
    if (beginStructure.o(generatedSerialDescriptor) || frame.filename != null) {
      beginStructure.encodeNullableSerializableElement(generatedSerialDescriptor, 2, StringSerializer.INSTANCE, frame.filename);
    }
    if (beginStructure.o(generatedSerialDescriptor) || frame.lineno != null) {
      beginStructure.encodeNullableSerializableElement(generatedSerialDescriptor, 3, IntSerializer.INSTANCE, frame.lineno);
    }
    if (beginStructure.o(generatedSerialDescriptor) || frame.isNative != null) {
      beginStructure.encodeNullableSerializableElement(generatedSerialDescriptor, 4, BooleanSerializer.INSTANCE, frame.isNative);
    }
    // in_app is always written, last, which keeps the element order 0 to 5.
    beginStructure.encodeBooleanElement(generatedSerialDescriptor, 5, frame.inApp);
    beginStructure.endStructure(generatedSerialDescriptor);
  }

  static {
    SentryStackFrameSerializer sentryStackFrameSerializer = new SentryStackFrameSerializer();
    INSTANCE = sentryStackFrameSerializer;
    PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.SentryStackFrame", sentryStackFrameSerializer, 6);
    // function and in_app are required (false) and the other four are optional (true), matching
    // the constructor's mask of 33.
    generatedSerialDescriptor.addElement("function", false);
    generatedSerialDescriptor.addElement("module", true);
    generatedSerialDescriptor.addElement("filename", true);
    generatedSerialDescriptor.addElement("lineno", true);
    generatedSerialDescriptor.addElement("native", true);
    generatedSerialDescriptor.addElement("in_app", false);
    descriptor = generatedSerialDescriptor;
  }
}
