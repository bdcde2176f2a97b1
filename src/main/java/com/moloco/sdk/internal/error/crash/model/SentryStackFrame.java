/*
 * Serializable stack frame with a required function name and in-app flag, plus an optional module,
 * filename, line number and native flag held as nullable wrappers. The mask constructor, used when
 * decoding, throws if function or in_app is missing and nulls any optional property whose bit is
 * clear. The plain constructor stores its arguments directly.
 */
package com.moloco.sdk.internal.error.crash.model;

import dispatch.Serializable;

import go.z0_2;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class SentryStackFrame {

  @NotNull
  public static final SentryStackFrameCompanion Companion = new SentryStackFrameCompanion();
  public final String function;
  public final String module;
  public final String filename;
  public final Integer lineno;
  public final Boolean isNative;
  public final boolean inApp;

  public SentryStackFrame(int seen0, String function, String module, String filename, Integer lineno, Boolean isNative, boolean inApp) {
    // "function" (bit 0) and "in_app" (bit 5) are required in the decoded input.
    if (33 != (seen0 & 33)) {
      z0_2.throwMissingFieldException(seen0, 33, SentryStackFrameSerializer.descriptor);
      throw null;
    }
    this.function = function;
    if ((seen0 & 2) == 0) {
      this.module = null;
    } else {
      this.module = module;
    }
    if ((seen0 & 4) == 0) {
      this.filename = null;
    } else {
      this.filename = filename;
    }
    if ((seen0 & 8) == 0) {
      this.lineno = null;
    } else {
      this.lineno = lineno;
    }
    if ((seen0 & 16) == 0) {
      this.isNative = null;
    } else {
      this.isNative = isNative;
    }
    this.inApp = inApp;
  }

  /**
   * Stores all six values as given; the nullable ones may be null, and function is not checked.
   */
  public SentryStackFrame(String function, String module, String filename, Integer lineno, Boolean isNative, boolean inApp) {
    this.function = function;
    this.module = module;
    this.filename = filename;
    this.lineno = lineno;
    this.isNative = isNative;
    this.inApp = inApp;
  }
}
