package com.moloco.sdk.acm.http;

import app.net.ValueFactory;

import nl.HttpEngine;
import pm.Lazy;
import pm.LazyKt;

/** Static holders for this module's HTTP client, base URL and a lazily created value. */
public abstract class HttpDefaults {
  public static final Lazy lazyValue =
      LazyKt.lazy(new ValueFactory(4));

  /**
   * Both are null until assigned, so set client and baseUrl before any request reads them.
   */
  public static HttpEngine client;

  public static String baseUrl;
}
