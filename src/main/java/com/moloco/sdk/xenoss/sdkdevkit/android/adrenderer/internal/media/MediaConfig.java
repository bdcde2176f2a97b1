/*
 * Immutable value that holds media download settings: a chunk size, whether streaming is on, and a
 * playable-duration threshold in seconds, with value equality over those three fields.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import hashing.HashMixer;

public final class MediaConfig {
   public final int chunkSize;
   public final boolean isStreamingEnabled;
   public final double minStreamingPlayableDurationOnTimeoutSecs;

   public MediaConfig(int chunkSize, boolean isStreamingEnabled, double minStreamingPlayableDurationOnTimeoutSecs) {
      this.chunkSize = chunkSize;
      this.isStreamingEnabled = isStreamingEnabled;
      this.minStreamingPlayableDurationOnTimeoutSecs = minStreamingPlayableDurationOnTimeoutSecs;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MediaConfig)) {
         return false;
      } else {
         MediaConfig config = (MediaConfig)other;
         if (this.chunkSize != config.chunkSize) {
            return false;
         } else if (this.isStreamingEnabled != config.isStreamingEnabled) {
            return false;
         } else {
            // This uses Double.compare rather than ==, so two NaN thresholds count as equal, while
            // 0.0 and -0.0 do not.
            return Double.compare(this.minStreamingPlayableDurationOnTimeoutSecs, config.minStreamingPlayableDurationOnTimeoutSecs) == 0;
         }
      }
   }

   @Override
   public int hashCode() {
      // The constant 209715200 is hashed into every instance, so it shifts all hashes by the same
      // amount and never tells two configs apart. Equality still rests only on the three fields,
      // which keeps equals and hashCode consistent.
      return (Double.hashCode(this.minStreamingPlayableDurationOnTimeoutSecs) + HashMixer.mixBoolean(Integer.hashCode(this.chunkSize) * 31, 31, this.isStreamingEnabled)) * 31 + Integer.hashCode(209715200);
   }

   @Override
   public String toString() {
      // The same fixed value is reported as mediaCacheDiskCleanUpLimit.
      return "MediaConfig(chunkSize=" + this.chunkSize + ", " + "isStreamingEnabled=" + this.isStreamingEnabled + ", " + "minStreamingPlayableDurationOnTimeoutSecs=" + this.minStreamingPlayableDurationOnTimeoutSecs + ", " + "mediaCacheDiskCleanUpLimit=" + 209715200 + ")";
   }
}
