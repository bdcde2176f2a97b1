/*
 * Converts SessionData to and from a kotlinx.serialization structure of three required elements: a
 * sessionId string plus createdAtMs and updatedAtMs longs. The descriptor fixes the names and the
 * indices 0 to 2. childSerializers gives one serializer per index in that order, and both
 * directions go through these same indices.
 */
package com.moloco.sdk.internal.bidsession;

import com.yandex.varioqub.protobuf.nano.ProtobufNanoSupport;

import go.GeneratedSerializer;
import go.LongSerializer;
import go.PluginGeneratedSerialDescriptor;
import go.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import fo.CompositeDecoder;
import fo.CompositeEncoder;

import org.jetbrains.annotations.NotNull;

/** kotlinx.serialization serializer for {@link SessionData} (sessionId, createdAtMs, updatedAtMs). */
public final class SessionDataSerializer implements GeneratedSerializer {
  @NotNull
  public static final SessionDataSerializer INSTANCE = new SessionDataSerializer();
  @NotNull
  public static final PluginGeneratedSerialDescriptor descriptor;

  static {
    PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.bidsession.BidSessionRepository.SessionData", INSTANCE, 3);
    // The false flag marks each element as required rather than optional.
    serialDescriptor.addElement("sessionId", false);
    serialDescriptor.addElement("createdAtMs", false);
    serialDescriptor.addElement("updatedAtMs", false);
    descriptor = serialDescriptor;
  }

  @Override
  @NotNull
  public final KSerializer[] childSerializers() {
    // The two LongSerializer entries cover indices 1 and 2.
    return new KSerializer[]{StringSerializer.INSTANCE, LongSerializer.INSTANCE, LongSerializer.INSTANCE};
  }

  @Override
  @NotNull
  public final Object deserialize(@NotNull Decoder decoder) {
    PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
    CompositeDecoder input = decoder.beginStructure(serialDescriptor);
    String sessionId = null;
    long createdAtMs = 0;
    long updatedAtMs = 0;
    boolean decoding = true;
    // Bit i records that element i was read. All three present gives 7, while input lacking
    // updatedAtMs gives 3 and leaves updatedAtMs at 0.
    int localBitField = 0;
    while (decoding) {
      int index = input.decodeElementIndex(serialDescriptor);
      switch (index) {
        // -1 means the decoder has no more elements.
        case -1:
          decoding = false;
          break;

        case 0:
          sessionId = input.decodeStringElement(serialDescriptor, 0);
          localBitField |= 1;
          break;

        case 1:
          createdAtMs = input.decodeLongElement(serialDescriptor, 1);
          localBitField |= 1 << 1;
          break;

        case 2:
          updatedAtMs = input.decodeLongElement(serialDescriptor, 2);
          localBitField |= 1 << 2;
          break;

        default:
          // Any index other than 0, 1 or 2 is reported, and the method returns null without ending
          // the structure.
          ProtobufNanoSupport.reportUnknownIndex(index);
          return null;
      }
    }
    input.endStructure(serialDescriptor);
    // The bit field is passed along with the values, so the constructor receives which elements
    // were present and can tell a decoded zero from an absent one.
    return new SessionData(localBitField, sessionId, createdAtMs, updatedAtMs);
  }

  @Override
  @NotNull
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public final void serialize(@NotNull Encoder encoder, @NotNull Object obj) {
    SessionData value = (SessionData) obj;
    PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
    CompositeEncoder output = encoder.beginStructure(serialDescriptor);
    // Every element is written unconditionally and in index order, since none is optional.
    output.encodeStringElement(serialDescriptor, 0, value.sessionId);
    output.encodeLongElement(serialDescriptor, 1, value.createdAtMs);
    output.encodeLongElement(serialDescriptor, 2, value.updatedAtMs);
    output.endStructure(serialDescriptor);
  }
}
