/*
 * Holds the latest stream state and a flow built around itself. A progress update replaces the
 * stored state and then goes to the progress forwarder, if one is attached.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import app.net.DispatchLambda2;

import androidx.compose.ui.platform.k2_2;

import flow.FlowStream;
import flow.StateScopeLauncher;

public final class StreamHolder {
   public StreamForwarder chunkForwarder;
   public DispatchLambda2 dispatcher;
   public StreamState listener;
   public StreamForwarder progressForwarder;
   public final FlowStream stateFlow;

   public StreamHolder(InitialStreamState initialState) {
      this.listener = initialState;
      this.stateFlow = StateScopeLauncher.createFlow(new k2_2(this, null, 18));
   }

   public final void onProgress(StreamProgress progress) {
      this.listener = progress;
      StreamForwarder forwarder = this.progressForwarder;
      // With no forwarder set, the update is only stored, and it stays readable through listener.
      if (forwarder != null) {
         forwarder.invoke(progress);
      }

   }
}
