/*
 * Function adapter that pushes each value it receives into a producer channel and returns Unit.
 * Whether the value is sent as a chunk or as a progress update depends on the kind fixed at
 * construction.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import channels.ProducerChannel;
import channels.ProducerHandle;

public final class StreamForwarder implements Function1 {
   // 0 forwards chunks, anything else forwards progress updates.
   public final int kind;
   public final ProducerHandle target;

   public StreamForwarder(ProducerHandle target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit;
      switch (this.kind) {
         case 0:
            // A value of the wrong type for the kind, or a target that is not a ProducerChannel,
            // throws ClassCastException.
            StreamChunk chunk = (StreamChunk)value;
            ((ProducerChannel)this.target).offerValue(chunk);
            unit = Unit.INSTANCE;
            break;
         default:
            StreamProgress progress = (StreamProgress)value;
            ((ProducerChannel)this.target).offerValue(progress);
            unit = Unit.INSTANCE;
      }

      return unit;
   }
}
