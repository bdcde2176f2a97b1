/*
 * Converts Contexts to and from encoded form with the kotlinx.serialization Encoder and Decoder
 * API, passing each of the five elements to the INSTANCE of its own context serializer.
 * deserialize loops over the element indices from the decoder, decodes each one through the
 * matching nested serializer and records the indices it has seen in a mask for the Contexts mask
 * constructor. serialize writes the elements in index order and skips a null one unless
 * beginStructure.o(descriptor) is true. The descriptor from the static block fixes names, order
 * and optionality for both directions.
 */
package com.moloco.sdk.internal.error.crash.model;

import fo.CompositeDecoder;
import fo.CompositeEncoder;

import go.GeneratedSerializer;
import go.PluginGeneratedSerialDescriptor;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class ContextsSerializer implements GeneratedSerializer {

  public static final ContextsSerializer INSTANCE;
  public static final PluginGeneratedSerialDescriptor descriptor;

  @Override
  public final KSerializer[] childSerializers() {
    // The order must match the element indices (app, device, os, runtime, trace), and each entry
    // is built with getNullable.
    return new KSerializer[]{com.facebook.appevents.n_2.getNullable(AppContextSerializer.INSTANCE), com.facebook.appevents.n_2.getNullable(DeviceContextSerializer.INSTANCE),
        com.facebook.appevents.n_2.getNullable(OsContextSerializer.INSTANCE), com.facebook.appevents.n_2.getNullable(RuntimeContextSerializer.INSTANCE),
        com.facebook.appevents.n_2.getNullable(TraceContextSerializer.INSTANCE)};
  }

  @Override
  public final Object deserialize(Decoder decoder) {
    PluginGeneratedSerialDescriptor generatedSerialDescriptor = descriptor;
    CompositeDecoder beginStructure = decoder.beginStructure(generatedSerialDescriptor);
    boolean reading = true;
    // For example, a payload with only os and trace yields 4 | 16 = 20, so Contexts keeps os and
    // trace and sets the other three to null.
    int seenMask = 0;
    AppContext appContext = null;
    DeviceContext deviceContext = null;
    OsContext osContext = null;
    RuntimeContext runtimeContext = null;
    TraceContext traceContext = null;
    while (reading) {
      int decodeElementIndex = beginStructure.decodeElementIndex(generatedSerialDescriptor);
      // An index of -1 marks the end of the input's elements; any other value selects a property
      // by its index.
      if (decodeElementIndex != -1) {
        if (decodeElementIndex != 0) {
          if (decodeElementIndex != 1) {
            if (decodeElementIndex != 2) {
              if (decodeElementIndex != 3) {
                if (decodeElementIndex != 4) {
                  // An index above 4 goes to a_2.c, and deserialize returns null without building
                  // a Contexts.
                  com.yandex.varioqub.protobuf.nano.a_2.c(decodeElementIndex);
                  return null;
                }
                traceContext = (TraceContext) beginStructure.decodeNullableSerializableElement(generatedSerialDescriptor, 4, TraceContextSerializer.INSTANCE, traceContext);
                seenMask |= 16;
              } else {
                runtimeContext = (RuntimeContext) beginStructure.decodeNullableSerializableElement(generatedSerialDescriptor, 3, RuntimeContextSerializer.INSTANCE, runtimeContext);
                seenMask |= 8;
              }
            } else {
              osContext = (OsContext) beginStructure.decodeNullableSerializableElement(generatedSerialDescriptor, 2, OsContextSerializer.INSTANCE, osContext);
              seenMask |= 4;
            }
          } else {
            deviceContext = (DeviceContext) beginStructure.decodeNullableSerializableElement(generatedSerialDescriptor, 1, DeviceContextSerializer.INSTANCE, deviceContext);
            seenMask |= 2;
          }
        } else {
          // Decoding is nested: AppContextSerializer.deserialize runs its own begin and end
          // structure cycle inside this one.
          appContext = (AppContext) beginStructure.decodeNullableSerializableElement(generatedSerialDescriptor, 0, AppContextSerializer.INSTANCE, appContext);
          seenMask |= 1;
        }
      } else {
        reading = false;
      }
    }
    beginStructure.endStructure(generatedSerialDescriptor);
    // Unlike AppContext's constructor, this one takes the mask as its first argument.
    return new Contexts(seenMask, appContext, deviceContext, osContext, runtimeContext, traceContext);
  }

  @Override
  public final SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public final void serialize(Encoder encoder, Object value) {
    Contexts contexts = (Contexts) value;
    // A null value throws NullPointerException here, before any element is written.
    contexts.getClass();
    PluginGeneratedSerialDescriptor generatedSerialDescriptor = descriptor;
    CompositeEncoder beginStructure = encoder.beginStructure(generatedSerialDescriptor);
    // A null nested context is omitted unless beginStructure.o(descriptor) is true, in which case
    // it is written as a null element.
    if (beginStructure.o(generatedSerialDescriptor) || contexts.app != null) {
      beginStructure.encodeNullableSerializableElement(generatedSerialDescriptor, 0, AppContextSerializer.INSTANCE, contexts.app);
    }
    if (beginStructure.o(generatedSerialDescriptor) || contexts.device != null) {
      beginStructure.encodeNullableSerializableElement(generatedSerialDescriptor, 1, DeviceContextSerializer.INSTANCE, contexts.device);
    }
    if (beginStructure.o(generatedSerialDescriptor) || contexts.os != null) {
      beginStructure.encodeNullableSerializableElement(generatedSerialDescriptor, 2, OsContextSerializer.INSTANCE, contexts.os);
    }
    if (beginStructure.o(generatedSerialDescriptor) || contexts.runtime != null) {
      beginStructure.encodeNullableSerializableElement(generatedSerialDescriptor, 3, RuntimeContextSerializer.INSTANCE, contexts.runtime);
    }
    if (beginStructure.o(generatedSerialDescriptor) || contexts.trace != null) {
      beginStructure.encodeNullableSerializableElement(generatedSerialDescriptor, 4, TraceContextSerializer.INSTANCE, contexts.trace);
    }
    beginStructure.endStructure(generatedSerialDescriptor);
  }

  static {
    ContextsSerializer contextsSerializer = new ContextsSerializer();
    INSTANCE = contextsSerializer;
    // The serial name is the full class name. The count of 5 matches the five addElement calls.
    PluginGeneratedSerialDescriptor generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.moloco.sdk.internal.error.crash.model.Contexts", contextsSerializer, 5);
    // Each element is optional (true), so deserialize accepts any subset. These names are the
    // encoded keys.
    generatedSerialDescriptor.addElement("app", true);
    generatedSerialDescriptor.addElement("device", true);
    generatedSerialDescriptor.addElement("os", true);
    generatedSerialDescriptor.addElement("runtime", true);
    generatedSerialDescriptor.addElement("trace", true);
    descriptor = generatedSerialDescriptor;
  }
}
