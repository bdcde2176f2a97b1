package com.moloco.sdk.internal.error.crash.delivery;

import vm.ContinuationImpl;

/**
 * Saved frame of a suspended handleUnreadable call; only the resumed result and label are kept.
 */
public final class StepContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final CrashReportSender owner;

  public StepContinuation(CrashReportSender owner, ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    this.result = value;
    // Flags the continuation as resumed so the suspend function picks up its saved state.
    this.label |= Integer.MIN_VALUE;
    // Re-enters handleUnreadable with this frame so it continues after its last suspension.
    return this.owner.handleUnreadable(0L, null, this);
  }
}
