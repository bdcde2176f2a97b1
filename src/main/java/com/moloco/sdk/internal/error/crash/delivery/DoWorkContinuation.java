/*
 * Holds the suspended state of CrashReportUploadWorker.doWork: a start time, a report key, a
 * worker reference, the last resumed value and a label. invokeSuspend stores the resumed value and
 * calls doWork again with itself.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import tm.Continuation;
import vm.ContinuationImpl;

public final class DoWorkContinuation extends ContinuationImpl {
  public long startTime;
  public String reportKey;
  public CrashReportUploadWorker currentWorker;
  public Object result;
  public int label;
  public final CrashReportUploadWorker worker;

  public DoWorkContinuation(CrashReportUploadWorker worker, Continuation continuation) {
    super(continuation);
    this.worker = worker;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    this.result = value;
    // Flags the continuation as resumed so doWork picks up its saved state.
    this.label |= Integer.MIN_VALUE;
    return this.worker.doWork(this);
  }
}
