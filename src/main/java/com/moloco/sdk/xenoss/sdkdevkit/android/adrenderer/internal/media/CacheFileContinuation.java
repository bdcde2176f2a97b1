/*
 * Holds the suspended state of a call into p_2.o. On resumption it saves the result and re-enters
 * p_2.o, passing the owner and itself as the continuation.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import com.google.firebase.messaging.p_2;

import coroutines.SuspendContinuation;

import download.DownloadBody;

import java.io.File;

public final class CacheFileContinuation extends SuspendContinuation {
   /**
    * Slots L$0 to L$2 hold a p_2, a File and a DownloadBody for the called method between entries.
    */
   public p_2 L$0;
   public File L$1;
   public DownloadBody L$2;
   public int label;
   public Object result;
   public final p_2 this$0;

   public CacheFileContinuation(p_2 owner, SuspendContinuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks the call as a resumption.
      this.label |= Integer.MIN_VALUE;
      return p_2.o(this.this$0, null, null, this);
   }
}
