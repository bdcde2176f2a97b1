/*
 * Suspension frame for the static CacheLoader.load. It holds a Context across suspension, and
 * resuming re-enters load with this frame.
 */
package com.moloco.sdk.acm;

import android.content.Context;

import tm.Continuation;
import vm.ContinuationImpl;

/** Continuation state for {@link CacheLoader#load}. */
public final class CacheLoadContinuation extends ContinuationImpl {
  public Context context;
  public Object result;
  public int label;

  public CacheLoadContinuation(Continuation continuation) {
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit marks this call as a resume, not a fresh call.
    this.label |= Integer.MIN_VALUE;
    return CacheLoader.load(null, this);
  }
}
