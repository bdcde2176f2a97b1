/*
 * Holds the suspended state of CrashReportSender.deliver: two long slots, the StoredCrashReport
 * being handled, a first result, the latest resumed value and a label. invokeSuspend stores the
 * value and calls deliver with 0L and itself.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import com.moloco.sdk.internal.error.crash.model.StoredCrashReport;

import vm.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
  public long J$0;
  public long startTime;
  public StoredCrashReport report;
  public Object firstResult;
  public Object result;
  public int label;
  public final CrashReportSender owner;

  public RetryContinuation(CrashReportSender owner, ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    this.result = value;
    // Flags the continuation as resumed so the suspend function picks up its saved state.
    this.label |= Integer.MIN_VALUE;
    return this.owner.deliver(0L, this);
  }
}
