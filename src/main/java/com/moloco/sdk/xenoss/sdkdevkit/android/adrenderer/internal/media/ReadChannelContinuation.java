/*
 * Holds the suspended state of calls into p_2.v. On resumption it saves the result and re-enters
 * p_2.v with itself, and any IOException propagates to the caller.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import com.google.firebase.messaging.p_2;

import coroutines.SuspendContinuation;

import io.ktor.utils.io.t_2;

import java.io.File;
import java.io.IOException;

public final class ReadChannelContinuation extends SuspendContinuation {
   /**
    * Slots L$0 to L$2 hold a p_2, a File and a t_2 for the called method.
    */
   public p_2 L$0;
   public File L$1;
   public t_2 L$2;
   public int label;
   public Object result;
   public final p_2 this$0;

   public ReadChannelContinuation(p_2 owner, SuspendContinuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) throws IOException {
      this.result = result;
      // The sign bit marks the call as a resumption.
      this.label |= Integer.MIN_VALUE;
      return p_2.v(this.this$0, null, null, this);
   }
}
