/*
 * Suspension frame for BidSessionManager.saveSession that holds a repository local. Resuming
 * re-enters saveSession on owner, passing this frame as its only argument.
 */
package com.moloco.sdk.internal.bidsession;

import vm.ContinuationImpl;

/** Continuation for {@link BidSessionManager#saveSession}. */
public final class SaveSessionContinuation extends ContinuationImpl {
  public final BidSessionManager owner;
  public BidSessionManager repository;
  public Object result;
  public int label;

  public SaveSessionContinuation(BidSessionManager repository, ContinuationImpl continuation) {
    super(continuation);
    this.owner = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit tells a resume apart from a first call.
    this.label |= Integer.MIN_VALUE;
    return owner.saveSession(this);
  }
}
