/*
 * Converts AppContext to and from encoded form through the kotlinx.serialization Encoder and
 * Decoder API, driven by one descriptor with five optional elements that the static block builds.
 * deserialize takes element indices in whatever order the decoder yields them, fills one local per
 * index and records the indices it has seen in a bit mask, then passes both to AppContext's mask
 * constructor. serialize writes the properties in index order and skips a null one unless
 * beginStructure.o(descriptor) is true.
 */
package com.moloco.sdk.internal.error.crash.model;

import fo.CompositeDecoder;
import fo.CompositeEncoder;

import go.GeneratedSerializer;
import go.PluginGeneratedSerialDescriptor;
import go.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class AppContextSerializer implements GeneratedSerializer {

  public static final AppContextSerializer INSTANCE;
  /**
   * Serial layout shared by deserialize, serialize and getDescriptor; element indices 0 to 4
   * follow the addElement order in the static block.
   */
  public static final PluginGeneratedSerialDescriptor descriptor;

  @Override
  public final KSerializer[] childSerializers() {
    // Entries follow element indices 0 to 4, and each is built with getNullable from the same
    // StringSerializer.
    StringSerializer stringSerializer = StringSerializer.INSTANCE;
    return new KSerializer[]{com.facebook.appevents.n_2.getNullable(stringSerializer), com.facebook.appevents.n_2.getNullable(stringSerializer),
        com.facebook.appevents.n_2.getNullable(stringSerializer), com.facebook.appevents.n_2.getNullable(stringSerializer),
        com.facebook.appevents.n_2.getNullable(stringSerializer)};
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    PluginGeneratedSerialDescriptor generatedSerialDescriptor = descriptor;
    CompositeDecoder beginStructure = decoder.beginStructure(generatedSerialDescriptor);
    boolean reading = true;
    // Bit i is set once element i is decoded. For example, input holding only app_name and
    // build_type gives 2 | 16 = 18. A key seen twice sets the same bit again and leaves the mask
    // unchanged.
    int seenMask = 0;
    String appIdentifier = null;
    String appName = null;
    String appVersion = null;
    String appBuild = null;
    String buildType = null;
    while (reading) {
      int decodeElementIndex = beginStructure.decodeElementIndex(generatedSerialDescriptor);
      // An index of -1 means the decoder has no more elements and ends the loop; indices 0 to 4
      // select the five properties.
      if (decodeElementIndex != -1) {
        if (decodeElementIndex != 0) {
          if (decodeElementIndex != 1) {
            if (decodeElementIndex != 2) {
              if (decodeElementIndex != 3) {
                if (decodeElementIndex != 4) {
                  // An index outside -1..4 is passed to a_2.c, and deserialize returns null
                  // instead of an AppContext.
                  com.yandex.varioqub.protobuf.nano.a_2.c(decodeElementIndex);
                  return null;
                }
                buildType = (String) beginStructure.decodeNullableSerializableElement(generatedSerialDescriptor, 4, StringSerializer.INSTANCE, buildType);
                seenMask |= 16;
              } else {
                appBuild = (String) beginStructure.decodeNullableSerializableElement(generatedSerialDescriptor, 3, StringSerializer.INSTANCE, appBuild);
                seenMask |= 8;
              }
            } else {
              appVersion = (String) beginStructure.decodeNullableSerializableElement(generatedSerialDescriptor, 2, StringSerializer.INSTANCE, appVersion);
              seenMask |= 4;
            }
          } else {
            appName = (String) beginStructure.decodeNullableSerializableElement(generatedSerialDescriptor, 1, StringSerializer.INSTANCE, appName);
            seenMask |= 2;
          }
        } else {
          appIdentifier = (String) beginStructure.decodeNullableSerializableElement(generatedSerialDescriptor, 0, StringSerializer.INSTANCE, appIdentifier);
          seenMask |= 1;
        }
      } else {
        reading = false;
      }
    }
    beginStructure.endStructure(generatedSerialDescriptor);
    // Unseen locals are still null, so a property ends up non-null only when its bit is set and
    // the decoder supplied a non-null string.
    return new AppContext(appIdentifier, appName, appVersion, appBuild, buildType, seenMask);
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public final void serialize(Encoder encoder, Object value) {
    AppContext appContext = (AppContext) value;
    // A null value throws NullPointerException here, before beginStructure is called, so nothing
    // is written.
    appContext.getClass();
    PluginGeneratedSerialDescriptor generatedSerialDescriptor = descriptor;
    CompositeEncoder beginStructure = encoder.beginStructure(generatedSerialDescriptor);
    // A property is written when it is non-null or when beginStructure.o(descriptor) is true;
    // otherwise its key is left out of the output.
    if (beginStructure.o(generatedSerialDescriptor) || appContext.appIdentifier != null) {
      beginStructure.encodeNullableSerializableElement(generatedSerialDescriptor, 0, StringSerializer.INSTANCE, appContext.appIdentifier);
    }
    if (beginStructure.o(generatedSerialDescriptor) || appContext.appName != null) {
      beginStructure.encodeNullableSerializableElement(generatedSerialDescriptor, 1, StringSerializer.INSTANCE, appContext.appName);
    }
    if (beginStructure.o(generatedSerialDescriptor) || appContext.appVersion != null) {
      beginStructure.encodeNullableSerializableElement(generatedSerialDescriptor, 2, StringSerializer.INSTANCE, appContext.appVersion);
    }
    if (beginStructure.o(generatedSerialDescriptor) || appContext.appBuild != null) {
      beginStructure.encodeNullableSerializableElement(generatedSerialDescriptor, 3, StringSerializer.INSTANCE, appContext.appBuild);
    }
    if (beginStructure.o(generatedSerialDescriptor) || appContext.buildType != null) {
      beginStructure.encodeNullableSerializableElement(generatedSerialDescriptor, 4, StringSerializer.INSTANCE, appContext.buildType);
    }
    beginStructure.endStructure(generatedSerialDescriptor);
  }

  static {
    AppContextSerializer appContextSerializer = new AppContextSerializer();
    INSTANCE = appContextSerializer;
    // The serial name is the full class name. The count of 5 must match the addElement calls
    // below.
    PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.AppContext", appContextSerializer, 5);
    // These names are the snake_case keys used in encoded form. The true flag marks each element
    // optional, so decoding accepts any subset of them.
    generatedSerialDescriptor.addElement("app_identifier", true);
    generatedSerialDescriptor.addElement("app_name", true);
    generatedSerialDescriptor.addElement("app_version", true);
    generatedSerialDescriptor.addElement("app_build", true);
    generatedSerialDescriptor.addElement("build_type", true);
    descriptor = generatedSerialDescriptor;
  }
}
