package com.moloco.sdk.internal.error.crash.delivery;

import vm.ContinuationImpl;

/**
 * Saved frame of a suspended sendRow call; previousOwner and currentName outlive the suspension.
 */
public final class FlushContinuation extends ContinuationImpl {
  public CrashReportSender previousOwner;
  public String currentName;
  public Object result;
  public int label;
  public final CrashReportSender owner;

  public FlushContinuation(CrashReportSender owner, ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    this.result = value;
    // Flags the continuation as resumed so the suspend function picks up its saved state.
    this.label |= Integer.MIN_VALUE;
    // Re-enters sendRow with this frame so it continues from the saved label.
    return this.owner.sendRow(0L, null, this);
  }
}
