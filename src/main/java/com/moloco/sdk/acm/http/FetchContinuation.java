/*
 * Suspension frame for HttpClient.fetch. Resuming re-enters fetch on the stored client and boxes
 * the value once the call has finished.
 */
package com.moloco.sdk.acm.http;

import pm.Result;
import um.CoroutineSingletons;
import vm.ContinuationImpl;

/** Continuation state for {@link HttpClient#fetch}; captures the locals for suspension. */
public final class FetchContinuation extends ContinuationImpl {
  public final HttpClient client;
  public Object result;
  public int label;

  public FetchContinuation(HttpClient client, ContinuationImpl continuation) {
    super(continuation);
    this.client = client;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    Object r = client.fetch(null, null, this);
    // The suspension marker must pass through unwrapped so the caller suspends too; only a
    // completed value is wrapped in Result.
    if (r == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return r;
    }
    return new Result(r);
  }
}
