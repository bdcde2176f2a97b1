/*
 * Holds two swappable default Function1 values, a filter and a mapper; they are volatile so a
 * replacement is seen across threads.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import app.net.IndexedFunction;

import kotlin.jvm.functions.Function1;

public abstract class CrashDeliveryDefaults {

  public static volatile Function1 defaultFilter = new IndexedFunction(7);
  public static volatile Function1 defaultMapper = new IndexedFunction(8);
}
