/*
 * Converts SentryMechanism to and from encoded form with two required elements: type as a string
 * and handled as a boolean. deserialize reads them in any order and tracks which are present in a
 * mask, and the SentryMechanism constructor rejects input that lacks either. serialize writes both
 * on every call.
 */
package com.moloco.sdk.internal.error.crash.model;

import fo.CompositeDecoder;
import fo.CompositeEncoder;

import go.BooleanSerializer;
import go.GeneratedSerializer;
import go.PluginGeneratedSerialDescriptor;
import go.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class SentryMechanismSerializer implements GeneratedSerializer {

  public static final SentryMechanismSerializer INSTANCE;
  public static final PluginGeneratedSerialDescriptor descriptor;

  @Override
  public final KSerializer[] childSerializers() {
    // These are plain serializers, not built with getNullable, matching the non-nullable decode
    // calls below.
    return new KSerializer[]{StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    PluginGeneratedSerialDescriptor generatedSerialDescriptor = descriptor;
    CompositeDecoder beginStructure = decoder.beginStructure(generatedSerialDescriptor);
    boolean reading = true;
    // With both keys present the mask is 1 | 2 = 3 and construction succeeds. A payload with only
    // type gives 1, and the constructor's check 3 != (1 & 3) throws the missing-field error.
    int seenMask = 0;
    // These defaults apply only when a key is absent, and the constructor then rejects that input.
    boolean handled = false;
    String type = null;
    while (reading) {
      int decodeElementIndex = beginStructure.decodeElementIndex(generatedSerialDescriptor);
      if (decodeElementIndex != -1) {
        if (decodeElementIndex != 0) {
          if (decodeElementIndex == 1) {
            handled = beginStructure.decodeBooleanElement(generatedSerialDescriptor, 1);
            seenMask |= 2;
          } else {
            // An index other than -1, 0 or 1 goes to a_2.c, and deserialize returns null.
            com.yandex.varioqub.protobuf.nano.a_2.c(decodeElementIndex);
            return null;
          }
        } else {
          type = beginStructure.decodeStringElement(generatedSerialDescriptor, 0);
          seenMask |= 1;
        }
      } else {
        reading = false;
      }
    }
    beginStructure.endStructure(generatedSerialDescriptor);
    return new SentryMechanism(seenMask, type, handled);
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public final void serialize(Encoder encoder, Object value) {
    SentryMechanism mechanism = (SentryMechanism) value;
    mechanism.getClass();
    PluginGeneratedSerialDescriptor generatedSerialDescriptor = descriptor;
    CompositeEncoder beginStructure = encoder.beginStructure(generatedSerialDescriptor);
    // There is no null check or o check here: both elements are written on every call, type first.
    beginStructure.encodeStringElement(generatedSerialDescriptor, 0, mechanism.type);
    beginStructure.encodeBooleanElement(generatedSerialDescriptor, 1, mechanism.handled);
    beginStructure.endStructure(generatedSerialDescriptor);
  }

  static {
    SentryMechanismSerializer sentryMechanismSerializer = new SentryMechanismSerializer();
    INSTANCE = sentryMechanismSerializer;
    PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.SentryMechanism", sentryMechanismSerializer, 2);
    // The false flag marks each element required, matching the mask check in SentryMechanism.
    generatedSerialDescriptor.addElement("type", false);
    generatedSerialDescriptor.addElement("handled", false);
    descriptor = generatedSerialDescriptor;
  }
}
