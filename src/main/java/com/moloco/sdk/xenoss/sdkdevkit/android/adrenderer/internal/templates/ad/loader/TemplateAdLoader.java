/*
 * Loads a template ad identified by adId by launching a coroutine block in the given scope. The
 * loaded state is exposed as a state channel that starts as false.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader;

import com.moloco.sdk.internal.ilrd.CoroutineBlock;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ScheduledRetryRunnable;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.RespawnCallback;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.TemplateRenderer;

import launcher.LaunchScope;
import launcher.ScopeLauncher;

import flow.StateScopeLauncher;
import flow.LazyStateValue;
import flow.SignalChannel;

import scopes.ManagedScope;

public final class TemplateAdLoader implements RespawnCallback {
   public final String adId;
   public final SignalChannel loaded;
   public final SignalChannel loadingState;
   public final LaunchScope scope;
   public final TemplateRenderer renderer;

   public TemplateAdLoader(final String adId, final ManagedScope scope, final TemplateRenderer renderer) {
      super();
      this.adId = adId;
      this.scope = scope;
      this.renderer = renderer;
      this.loadingState = StateScopeLauncher.createState(false);
      // loaded and loadingState are the same object, so a write through either one is seen by
      // isLoaded callers.
      this.loaded = this.loadingState;
   }

   @Override
   public final void load(long timeout, ScheduledRetryRunnable callback) {
      // The timeout and callback are handed to the block. load returns as soon as the block is
      // launched, without waiting for the result.
      CoroutineBlock block = new CoroutineBlock(this, timeout, callback, null, 8);
      ScopeLauncher.launch(this.scope, null, block, 3);
   }

   @Override
   public final LazyStateValue isLoaded() {
      return this.loaded;
   }
}
