/*
 * Holds the suspended state of CrashReportSender.sendAllPending: two lists, an iterator, a current
 * name, a previous owner, two int slots, the last resumed value and a label. invokeSuspend stores
 * the resumed value and calls sendAllPending again with null and this object.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import java.util.Iterator;
import java.util.List;

import vm.ContinuationImpl;

public final class BatchContinuation extends ContinuationImpl {
  public List items;
  public List otherItems;
  public Iterator iterator;
  public String currentName;
  public CrashReportSender previousOwner;
  public int I$0;
  public int I$1;
  public Object result;
  public int label;
  public final CrashReportSender owner;

  public BatchContinuation(CrashReportSender owner, ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    this.result = value;
    // Flags the continuation as resumed so the suspend function picks up its saved state.
    this.label |= Integer.MIN_VALUE;
    return this.owner.sendAllPending(null, this);
  }
}
