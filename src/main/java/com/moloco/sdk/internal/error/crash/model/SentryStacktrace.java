/*
 * Serializable list of stack frames held in one required frames element. $childSerializers holds
 * the element serializer, a d_2 over SentryStackFrameSerializer, which SentryStacktraceSerializer
 * uses in both directions. The mask constructor throws if frames is absent.
 */
package com.moloco.sdk.internal.error.crash.model;

import go.d_2;
import go.z0_2;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

import dispatch.Serializable;

@Serializable
public final class SentryStacktrace {

  @NotNull
  public static final SentryStacktraceCompanion Companion = new SentryStacktraceCompanion();
  public static final KSerializer[] $childSerializers = {new d_2(SentryStackFrameSerializer.INSTANCE, 0)};
  public final List frames;

  public SentryStacktrace(int seen0, List list) {
    if (1 != (seen0 & 1)) {
      z0_2.throwMissingFieldException(seen0, 1, SentryStacktraceSerializer.descriptor);
      throw null;
    }
    this.frames = list;
  }

  public SentryStacktrace(ArrayList frames) {
    this.frames = frames;
  }
}
