package com.moloco.sdk.internal.error.crash.delivery;

import vm.ContinuationImpl;

/**
 * Saved frame of a suspended runWithRetry call; previousSender and result survive across the
 * suspension point.
 */
public final class SendContinuation extends ContinuationImpl {
  public ScheduledRetryRunnable previousSender;
  public Object result;
  public int label;
  public final ScheduledRetryRunnable owner;

  public SendContinuation(ScheduledRetryRunnable owner, ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    this.result = value;
    // Flags the continuation as resumed so the suspend function picks up its saved state.
    this.label |= Integer.MIN_VALUE;
    // Re-enters runWithRetry with this frame instead of starting a new call.
    return this.owner.runWithRetry(this);
  }
}
