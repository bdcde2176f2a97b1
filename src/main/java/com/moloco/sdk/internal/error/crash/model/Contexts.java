/*
 * Serializable holder for five optional nested contexts: app, device, os, runtime and trace.
 * ContextsSerializer builds it through the mask constructor, which takes the mask as its first
 * argument and keeps a context only when its bit is set. The plain constructor stores its
 * arguments directly.
 */
package com.moloco.sdk.internal.error.crash.model;

import org.jetbrains.annotations.NotNull;

import dispatch.Serializable;

@Serializable
public final class Contexts {

  @NotNull
  public static final ContextsCompanion Companion = new ContextsCompanion();
  public final AppContext app;
  public final DeviceContext device;
  public final OsContext os;
  public final RuntimeContext runtime;
  public final TraceContext trace;

  /**
   * Bits 1, 2, 4, 8 and 16 map to app, device, os, runtime and trace. For example, a mask of 5
   * keeps app and os and sets the other three to null.
   */
  public Contexts(int seen0, AppContext appContext, DeviceContext deviceContext, OsContext osContext, RuntimeContext runtimeContext, TraceContext traceContext) {
    if ((seen0 & 1) == 0) {
      this.app = null;
    } else {
      this.app = appContext;
    }
    if ((seen0 & 2) == 0) {
      this.device = null;
    } else {
      this.device = deviceContext;
    }
    if ((seen0 & 4) == 0) {
      this.os = null;
    } else {
      this.os = osContext;
    }
    if ((seen0 & 8) == 0) {
      this.runtime = null;
    } else {
      this.runtime = runtimeContext;
    }
    if ((seen0 & 16) == 0) {
      this.trace = null;
    } else {
      this.trace = traceContext;
    }
  }

  public Contexts(AppContext appContext, DeviceContext deviceContext, OsContext osContext, RuntimeContext runtimeContext, TraceContext traceContext) {
    this.app = appContext;
    this.device = deviceContext;
    this.os = osContext;
    this.runtime = runtimeContext;
    this.trace = traceContext;
  }
}
