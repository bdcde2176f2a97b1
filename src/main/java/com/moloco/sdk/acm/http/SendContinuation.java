/*
 * Suspension frame for HttpClient.send that saves the request and a client local. Resuming
 * re-enters send on owner with placeholder arguments and boxes a completed value.
 */
package com.moloco.sdk.acm.http;

import app.net.HttpRequest;

import java.io.Serializable;

import pm.Result;
import um.CoroutineSingletons;
import vm.ContinuationImpl;

/** Continuation state for {@link HttpClient#send}; captures locals across suspension. */
public final class SendContinuation extends ContinuationImpl {
  public final HttpClient owner;
  public HttpRequest request;
  public HttpClient client;
  public Object result;
  public int label;

  public SendContinuation(HttpClient client, ContinuationImpl continuation) {
    super(continuation);
    this.owner = client;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    Serializable r = owner.send(0L, null, null, this);
    // The marker is returned as is so suspension propagates; wrapping it in Result would make it
    // look like a finished call.
    if (r == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return r;
    }
    return new Result(r);
  }
}
