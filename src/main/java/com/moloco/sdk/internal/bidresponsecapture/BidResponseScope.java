package com.moloco.sdk.internal.bidresponsecapture;

import bm.ManagedScope;
import kotlin.coroutines.CoroutineContexts;
import nn.Dispatchers;
import nn.ExceptionHandlerKey;
import nn.JobHandle;
import nn.ScopeLauncher;
import un.DefaultScheduler;
import un.IoScheduler;

/** Shared managed scope for bid-response capture work. */
public abstract class BidResponseScope {
  /**
   * This is built once at class load, so every caller shares one job, the I/O scheduler and one
   * exception handler.
   */
  public static final ManagedScope scope;

  static {
    ScopeContextElement exceptionHandler = new ScopeContextElement(ExceptionHandlerKey.INSTANCE, 0);
    JobHandle job = ScopeLauncher.createJob();
    // Reading this field makes sure the dispatchers class is initialized.
    DefaultScheduler defaultDispatcher = Dispatchers.Default;
    scope =
        ScopeLauncher.create(
            CoroutineContexts.plus(job, IoScheduler.INSTANCE).plus(exceptionHandler));
  }
}
