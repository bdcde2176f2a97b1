/*
 * Maps a caught exception to a MediaErrorType category by testing its class against a fixed,
 * ordered list, and also supplies the default MediaConfig.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

public abstract class MediaErrorMapper {
   /**
    * The defaults are chunks of 512000 bytes, streaming off, and a 1.0-second threshold.
    */
   public static final MediaConfig DEFAULT_CONFIG = new MediaConfig(512000, false, 1.0);

   // Subclasses are checked before IOException, which is their common parent.
   public static final MediaErrorType fromException(Exception exception) {
      MediaErrorType error;
      if (exception instanceof UnknownHostException) {
         error = MediaErrorType.UNKNOWN_HOST;
      } else if (exception instanceof SocketException) {
         error = MediaErrorType.SOCKET_ERROR;
      } else if (exception instanceof SSLHandshakeException) {
         error = MediaErrorType.SSL_HANDSHAKE_ERROR;
      } else if (exception instanceof IOException) {
         error = MediaErrorType.IO_ERROR;
      } else if (exception instanceof SecurityException) {
         error = MediaErrorType.SECURITY_ERROR;
      } else if (exception instanceof MediaException) {
         error = MediaErrorType.MEDIA_EXCEPTION;
      } else if (exception instanceof NumberFormatException) {
         error = MediaErrorType.NUMBER_FORMAT_ERROR;
      } else {
         // A null argument also lands here, because every instanceof test is false for null.
         error = MediaErrorType.OTHER_ERROR;
      }

      return error;
   }
}
