/*
 * Immutable pair of bytes downloaded and total bytes, compared and hashed by both values.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream;

public final class Progress {
   public final long bytesDownloaded;
   public final long totalBytes;

   /**
    * No check ties bytesDownloaded to totalBytes, so a progress value above its total is accepted.
    */
   public Progress(long bytesDownloaded, long totalBytes) {
      this.bytesDownloaded = bytesDownloaded;
      this.totalBytes = totalBytes;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Progress)) {
         return false;
      } else {
         Progress progress = (Progress)other;
         if (this.bytesDownloaded != progress.bytesDownloaded) {
            return false;
         } else {
            return this.totalBytes == progress.totalBytes;
         }
      }
   }

   @Override
   public int hashCode() {
      // For example, bytesDownloaded 5 and totalBytes 10 give 5 * 31 + 10 = 165, because
      // Long.hashCode of a small non-negative long is the value itself.
      return Long.hashCode(this.bytesDownloaded) * 31 + Long.hashCode(this.totalBytes);
   }

   @Override
   public String toString() {
      return "Progress(bytesDownloaded=" + this.bytesDownloaded + ", totalBytes=" + this.totalBytes + ')';
   }
}
