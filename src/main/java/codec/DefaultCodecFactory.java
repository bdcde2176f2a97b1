/*
 * Gathers unrelated helpers in one class: HTTP response and protocol utilities, MediaCodec
 * creation, and fixed answers for many callback interfaces. The int kind, set at construction,
 * changes behavior only in get and createAdapter; every other instance method acts the same for
 * all kinds. For kind 3, createAdapter picks by platform level. At lower levels it delegates to a
 * kind-4 instance, whose default branch creates, configures and starts a MediaCodec and wraps it
 * in a SynchronousCodecAdapter. Several interface methods do nothing, return a fixed value or
 * always throw.
 */
package codec;

import android.media.MediaCodec;
import android.os.SystemClock;

import inject.Preconditions;

import async.Dispatcher;
import async.Dispatchers;
import async.Scope;

import store.StoreErrorHandler;
import store.StoreException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mediacodec.CodecAdapter;
import mediacodec.CodecAdapterFactory;
import mediacodec.CodecConfiguration;

import http.Protocol;
import http.Response;
import http.ResponseBuilder;

import kotlin.collections.z_2;
import kotlin.coroutines.f_2;

import lifecycle.Lifecycle;

import menu.MenuBuilder;
import menu.MenuCallback;

import app.oblanex.BackgroundThreadFactory;
import app.oblanex.ProvidedComponent;

import subtitle.SubtitleParser;
import subtitle.SubtitleParserFactory;

import extractor.ExtractorOutput;
import extractor.SeekMap;
import extractor.TrackOutput;

import adapter.SynchronousCodecAdapter;

import bytes.Buffer;

import config.Toggle;

import player.MessageTarget;

import provider.Provider;

import time.Clock;

import util.Diagnostics;
import util.MimeTypes;
import util.Platform;

public final class DefaultCodecFactory implements StoreErrorHandler, CodecAdapterFactory, MessageTarget, Lifecycle, Provider, MenuCallback, Toggle, f_2, SubtitleParserFactory, Clock, ExtractorOutput {
   /**
    * The shared instance uses kind 11, which matches no case, so its get returns a new
    * single-thread executor and its createAdapter takes the synchronous MediaCodec path.
    */
   public static final DefaultCodecFactory instance = new DefaultCodecFactory(11);
   public final int kind;

   /**
    * Kind 25 also falls to the default branch in both switches.
    */
   public DefaultCodecFactory() {
      this.kind = 25;
      Dispatcher dispatcher = Dispatchers.DEFAULT;
      Scope scope = Scope.INSTANCE;
   }

   public DefaultCodecFactory(int kind) {
      this.kind = kind;
   }

   // Returns the response without its body.
   public static final Response stripBody(Response response) {
      // A null response, or one whose body is already null, is returned as is. Otherwise the
      // result is a new response built from a builder with its body cleared.
      if ((response != null ? response.body : null) != null) {
         ResponseBuilder builder = response.newBuilder();
         builder.body = null;
         response = builder.build();
      }
      return response;
   }

   // Names of the given protocols, HTTP/1.0 left out.
   public static ArrayList protocolNames(List protocols) {
      ArrayList filtered = new ArrayList<>();
      for (Object protocol : protocols) {
         if ((Protocol) protocol != Protocol.HTTP_1_0) {
            filtered.add(protocol);
         }
      }
      ArrayList names = new ArrayList<>(z_2.m(filtered, 10));
      for (Object protocol : filtered) {
         names.add(((Protocol) protocol).protocol);
      }
      return names;
   }

   // Each protocol name prefixed by its length in one byte.
   public static byte[] concatLengthPrefixed(List protocols) {
      Buffer buffer = new Buffer();
      ArrayList names = protocolNames(protocols);
      for (Object name : names) {
         String protocolName = (String) name;
         // The length byte is the String's char count, which equals the UTF-8 byte count only for
         // ASCII names. For example, names "h2" and "http/1.1" give 2, 'h', '2', then 8 and eight
         // bytes, twelve bytes in all.
         buffer.writeByte(protocolName.length());
         buffer.writeUtf8(protocolName);
      }
      // Reads back everything written, so the array holds the prefixed names in list order.
      return buffer.readByteArray(buffer.size);
   }

   /**
    * Wraps creation by name in a trace section labelled with the codec name. A creation failure
    * reaches createAdapter while its codec is still null, so there is nothing to release.
    */
   public static MediaCodec createCodec(CodecConfiguration configuration) throws IOException {
      String name = configuration.info.name;
      Diagnostics.beginSection("createCodec:" + name);
      MediaCodec codec = MediaCodec.createByCodecName(name);
      Diagnostics.endSection();
      return codec;
   }

   public static boolean isDalvik() {
      // A missing property makes the comparison false instead of throwing.
      return "Dalvik".equals(System.getProperty("java.vm.name"));
   }

   // False for hop-by-hop headers.
   public static boolean isEndToEnd(String header) {
      // The eight names are matched ignoring case, so "keep-alive" gives false; any other name,
      // and null, gives true.
      return !"Connection".equalsIgnoreCase(header) && !"Keep-Alive".equalsIgnoreCase(header)
              && !"Proxy-Authenticate".equalsIgnoreCase(header) && !"Proxy-Authorization".equalsIgnoreCase(header)
              && !"TE".equalsIgnoreCase(header) && !"Trailers".equalsIgnoreCase(header)
              && !"Transfer-Encoding".equalsIgnoreCase(header) && !"Upgrade".equalsIgnoreCase(header);
   }

   @Override
   public Object get() {
      // Kind 18 yields a new component. Every other kind, the shared instance included, gets a
      // fresh single-thread executor on each call, and the caller owns it.
      switch (this.kind) {
         case 18:
            return new ProvidedComponent();
         default: {
            ExecutorService service = Executors.newSingleThreadExecutor(new BackgroundThreadFactory(1));
            Preconditions.checkNotNull(service);
            return service;
         }
      }
   }

   /**
    * Menu callbacks ignore their input: closing does nothing, and a submenu open is reported as
    * not handled.
    */
   @Override
   public void onMenuClosed(MenuBuilder cloud, boolean enabled) {
   }

   @Override
   public long elapsedRealtime() {
      // Milliseconds since boot, including deep sleep, so it keeps advancing when the wall clock
      // is changed.
      return SystemClock.elapsedRealtime();
   }

   /**
    * The lifecycle and message callbacks, initialize, handleMessage and shutdown, are no-ops.
    */
   @Override
   public void initialize() {
   }

   @Override
   public void endTracks() {
      // Track output is not supported here: endTracks, seekMap and track all throw
      // UnsupportedOperationException.
      throw new UnsupportedOperationException();
   }

   @Override
   public Object handleError(StoreException error) {
      // Rethrows the store error unchanged through sneakyThrow, so this never returns normally.
      throw sneakyThrow(error);
   }

   @Override
   public void handleMessage(int what, Object object) {
   }

   @Override
   public int getTrackType(androidx.media3.common.b format) {
      // Answers 1 for every format without reading it.
      return 1;
   }

   @Override
   public void seekMap(SeekMap seekMap) {
      throw new UnsupportedOperationException();
   }

   @Override
   public CodecAdapter createAdapter(CodecConfiguration codecInfo) throws IOException {
      // Only kind 3 chooses by platform level; every other kind builds the synchronous adapter
      // directly.
      switch (this.kind) {
         case 3: {
            int sdkInt = Platform.sdkInt;
            CodecAdapter adapter;
            // Taken at platform level 31 or above; lower levels use the fallback branch.
            if (sdkInt >= 23 && sdkInt >= 31) {
               int trackType = MimeTypes.trackTypeOf(codecInfo.format.sampleMimeType);
               Diagnostics.info("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type ".concat(Platform.trackTypeName(trackType)));
               adapter = new com.moloco.sdk.internal.error.crash.h_2(trackType).j(codecInfo);
            } else {
               // Delegates to a kind-4 instance, whose default branch builds the synchronous
               // adapter.
               adapter = new DefaultCodecFactory(4).createAdapter(codecInfo);
            }

            return adapter;
         }
         default: {
            MediaCodec codec = null;

            try {
               // The steps run create, then configure, then start, because a MediaCodec must be
               // configured before it starts. Each step has its own trace section.
               codec = createCodec(codecInfo);
               Diagnostics.beginSection("configureCodec");
               codec.configure(codecInfo.mediaFormat, codecInfo.surface, codecInfo.crypto, 0);
               Diagnostics.endSection();
               Diagnostics.beginSection("startCodec");
               codec.start();
               Diagnostics.endSection();
               SynchronousCodecAdapter adapter = new SynchronousCodecAdapter();
               adapter.codec = codec;
               // Below level 21 the buffer arrays are fetched once, after start, and kept on the
               // adapter, since those platforms expose codec buffers only as arrays.
               if (Platform.sdkInt < 21) {
                  adapter.inputBuffers = codec.getInputBuffers();
                  adapter.outputBuffers = codec.getOutputBuffers();
               }

               return adapter;
            } catch (IOException | RuntimeException ex) {
               // A codec created before the failure is released to free its resources, and then
               // the original exception is rethrown.
               if (codec != null) {
                  codec.release();
               }

               throw ex;
            }
         }
      }
   }

   @Override
   public boolean onSubMenuOpened(MenuBuilder menu) {
      return false;
   }

   @Override
   public SubtitleParser create(androidx.media3.common.b format) {
      // Pairs with supportsFormat returning false, so callers that check support first never reach
      // this throw.
      throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
   }

   @Override
   public boolean supportsFormat(androidx.media3.common.b format) {
      return false;
   }

   public int mapTrackType(int type) {
      // Type 7 maps to 6; every other value, such as 0 or 6, maps to 3.
      if (type == 7) {
         type = 6;
      } else {
         type = 3;
      }

      return type;
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   @Override
   public void shutdown() {
   }

   @Override
   public TrackOutput track(int id, int type) {
      throw new UnsupportedOperationException();
   }

   // Rethrows without declaring the checked exception.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Erasure makes the cast to T unchecked, so the original throwable is thrown as is, checked
      // or not. The RuntimeException return type only lets callers write throw sneakyThrow(e).
      throw (T) thrown;
   }
}
