/*
 * Converts UploadBidResponseRequest to and from a kotlinx.serialization structure of three
 * elements: a raw_bid_response string, an error_code int and an optional, nullable publisher_id.
 * The shared descriptor fixes the element names and indices. childSerializers lists the element
 * serializers in that same index order, and deserialize and serialize both walk those indices.
 */
package com.moloco.sdk.internal.bidresponsecapture;

import com.facebook.appevents.SerializerUtils;
import com.yandex.varioqub.protobuf.nano.ProtobufNanoSupport;

import go.GeneratedSerializer;
import go.IntSerializer;
import go.PluginGeneratedSerialDescriptor;
import go.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import fo.CompositeDecoder;
import fo.CompositeEncoder;

import org.jetbrains.annotations.NotNull;

/** kotlinx.serialization serializer for {@link UploadBidResponseRequest}. */
public final class UploadBidResponseRequestSerializer implements GeneratedSerializer {
  @NotNull
  public static final UploadBidResponseRequestSerializer INSTANCE = new UploadBidResponseRequestSerializer();
  @NotNull
  public static final PluginGeneratedSerialDescriptor descriptor;

  static {
    PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.bidresponsecapture.BidResponseUploaderImpl.UploadBidResponseRequest", INSTANCE, 3);
    serialDescriptor.addElement("raw_bid_response", false);
    serialDescriptor.addElement("error_code", false);
    // The true flag marks publisher_id as optional, so input may omit it.
    serialDescriptor.addElement("publisher_id", true);
    descriptor = serialDescriptor;
  }

  @Override
  @NotNull
  public final KSerializer[] childSerializers() {
    StringSerializer stringSerializer = StringSerializer.INSTANCE;
    // The serializer for publisher_id is wrapped as nullable, matching the null value the field
    // may carry.
    return new KSerializer[]{stringSerializer, IntSerializer.INSTANCE, SerializerUtils.nullable(stringSerializer)};
  }

  @Override
  @NotNull
  public final Object deserialize(@NotNull Decoder decoder) {
    PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
    CompositeDecoder input = decoder.beginStructure(serialDescriptor);
    boolean decoding = true;

    UploadBidResponseRequest result = null;
    String rawBidResponse = null;
    int errorCode = 0;
    String publisherId = null;
    // Bit i is set when element i is read. With only raw_bid_response and error_code present it
    // ends as 3 and publisherId stays null, so the constructor receives which fields came in.
    int localBitField = 0;
    while (decoding) {
      int index = input.decodeElementIndex(serialDescriptor);
      switch (index) {
        // -1 is the decoder's end-of-structure signal.
        case -1:
          decoding = false;
          break;

        case 0:
          rawBidResponse = input.decodeStringElement(serialDescriptor, 0);
          localBitField |= 1;
          break;

        case 1:
          errorCode = input.decodeIntElement(serialDescriptor, 1);
          localBitField |= 1 << 1;
          break;

        case 2:
          publisherId = (String) input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, publisherId);
          localBitField |= 1 << 2;
          break;

        default:
          // An index outside 0 to 2 is reported, and decoding stops with null without calling
          // endStructure.
          ProtobufNanoSupport.reportUnknownIndex(index);
          return null;
      }
    }
    input.endStructure(serialDescriptor);
    result = new UploadBidResponseRequest(localBitField, rawBidResponse, errorCode, publisherId);
    return result;
  }

  @Override
  @NotNull
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public final void serialize(@NotNull Encoder encoder, @NotNull Object obj) {
    UploadBidResponseRequest value = (UploadBidResponseRequest) obj;
    PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
    CompositeEncoder output = encoder.beginStructure(serialDescriptor);
    String rawBidResponse = value.rawBidResponse;
    String publisherId = value.publisherId;
    // The two required elements are always written, in index order.
    output.encodeStringElement(serialDescriptor, 0, rawBidResponse);
    output.encodeIntElement(serialDescriptor, 1, value.errorCode);
    // publisher_id is written only when it is non-null or when the encoder asks for defaults, so a
    // null value is left out by default.
    if (output.shouldEncodeElementDefault(serialDescriptor) || publisherId != null) {
      output.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, publisherId);
    }
    output.endStructure(serialDescriptor);
  }
}
