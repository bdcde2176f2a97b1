/*
 * Suspension frame for BidSessionManager.loadSession that saves a repository local and an int
 * count. Resuming re-enters loadSession on owner with a zero placeholder argument.
 */
package com.moloco.sdk.internal.bidsession;

import vm.ContinuationImpl;

/** Continuation for {@link BidSessionManager#loadSession}. */
public final class LoadSessionContinuation extends ContinuationImpl {
  public final BidSessionManager owner;
  public BidSessionManager repository;
  public Object result;
  public int count;
  public int label;

  public LoadSessionContinuation(BidSessionManager repository, ContinuationImpl continuation) {
    super(continuation);
    this.owner = repository;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit marks this call as a resume.
    this.label |= Integer.MIN_VALUE;
    return owner.loadSession(0, this);
  }
}
