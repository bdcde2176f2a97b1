package com.moloco.sdk.acm.http;

import app.net.ValueFactory;

import pm.Lazy;
import pm.LazyKt;

/** Lazily created HTTP configuration value for this module. */
public abstract class HttpConfig {
  /**
   * The factory runs on first read, not when this class loads.
   */
  public static final Lazy lazyConfig =
      LazyKt.lazy(new ValueFactory(5));
}
