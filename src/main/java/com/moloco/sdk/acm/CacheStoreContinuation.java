/*
 * Suspension frame for CacheLoader.store that keeps the sink and entry locals between suspension
 * points. Resuming calls store on the same owner with this frame.
 */
package com.moloco.sdk.acm;

import tm.Continuation;
import vm.ContinuationImpl;
import wn.ByteSink;

/** Continuation state for {@link CacheLoader#store}; keeps its locals across suspension. */
public final class CacheStoreContinuation extends ContinuationImpl {
  public final CacheLoader owner;
  public ByteSink sink;
  public Object result;
  public CacheEntry entry;
  public int label;

  public CacheStoreContinuation(CacheLoader cacher, Continuation continuation) {
    super(continuation);
    this.owner = cacher;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit flags the re-entry as a resume rather than a first call.
    this.label |= Integer.MIN_VALUE;
    return this.owner.store(null, this);
  }
}
