/*
 * Holds one crash event as a serializable record of fourteen properties, with two ways to build
 * it. The decoding constructor takes a bitmask of which properties were read and fills absent
 * optional ones with defaults. The direct constructor fixes platform, level, environment and
 * release to constants. In the static table, only tags and extra carry a serializer.
 */
package com.moloco.sdk.internal.error.crash.model;

import go.o1_2;
import go.z0_2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

@bo.g_2
public final class CrashReport {
   @NotNull
   public static final CrashReportCompanion Companion = new CrashReportCompanion();
   /**
    * Indexed by property position: slots 12 and 13 (tags, extra) hold a serializer built with the
    * string serializer for both of its parts, and every other slot is null.
    */
   public static final KSerializer[] childSerializers;
   public final String eventId;
   public final long timestamp;
   public final String platform;
   public final String level;
   public final String environment;
   public final String release;
   public final SdkVersionInfo sdkInfo;
   public final SentryUser user;
   public final SentryException exception;
   public final Threads threads;
   public final DebugMeta debugMeta;
   public final Contexts contexts;
   public final Map tags;
   public final Map extra;

   static {
      o1_2 stringSerializer = o1_2.a;
      childSerializers = new KSerializer[]{null, null, null, null, null, null, null, null, null, null, null, null, new go.f0_2(stringSerializer, stringSerializer, 1), new go.f0_2(stringSerializer, stringSerializer, 1)};
   }

   /**
    * Bit i of seen is set when property i was decoded. The required properties are eventId,
    * timestamp, release, sdkInfo, exception and contexts, giving 1+2+32+64+256+2048 = 2403. If any
    * of those bits is missing, the call below receives the mask and the constructor does not
    * return normally.
    */
   public CrashReport(int seen, String eventId, long timestamp, String platform, String level, String environment, String release, SdkVersionInfo sdkInfo, SentryUser user, SentryException exception, Threads threads, DebugMeta debugMeta, Contexts contexts, Map tags, Map extra) {
      Map emptyMap = kotlin.collections.i0.b;
      // Required fields are marked in the mask 2403; absent optional fields take their defaults.
      if (2403 != (seen & 2403)) {
         z0_2.j(seen, 2403, CrashReportSerializer.INSTANCE.getDescriptor());
         throw null;
      } else {
         this.eventId = eventId;
         this.timestamp = timestamp;
         // Example: seen = 2403 leaves bit 4 clear, so platform becomes "java" whatever value was
         // passed in.
         if ((seen & 4) == 0) {
            platform = "java";
         }

         this.platform = platform;
         if ((seen & 8) == 0) {
            level = "fatal";
         }

         this.level = level;
         if ((seen & 16) == 0) {
            environment = "production";
         }

         this.environment = environment;
         this.release = release;
         this.sdkInfo = sdkInfo;
         // A missing user still yields a fresh SentryUser rather than null.
         if ((seen & 128) == 0) {
            user = new SentryUser();
         }

         this.user = user;
         this.exception = exception;
         // Threads and debugMeta default to null when absent, so readers of these fields must
         // handle null.
         if ((seen & 512) == 0) {
            threads = null;
         }

         this.threads = threads;
         if ((seen & 1024) == 0) {
            debugMeta = null;
         }

         this.debugMeta = debugMeta;
         this.contexts = contexts;
         if ((seen & 4096) == 0) {
            tags = emptyMap;
            tags.getClass();
         }

         this.tags = tags;
         if ((seen & 8192) == 0) {
            extra = emptyMap;
            extra.getClass();
         }

         this.extra = extra;
      }
   }

   /**
    * Builds a report in code: user is always a fresh SentryUser, and eventId is dereferenced
    * first, so a null eventId fails before any field is set.
    */
   public CrashReport(String eventId, long timestamp, SdkVersionInfo sdkInfo, SentryException exception, Threads threads, DebugMeta debugMeta, Contexts contexts, LinkedHashMap tags, qm.h_2 extra) {
      SentryUser user = new SentryUser();
      eventId.getClass();
      this.eventId = eventId;
      this.timestamp = timestamp;
      this.platform = "java";
      this.level = "fatal";
      this.environment = "production";
      this.release = "4.14.1";
      this.sdkInfo = sdkInfo;
      this.user = user;
      this.exception = exception;
      this.threads = threads;
      this.debugMeta = debugMeta;
      this.contexts = contexts;
      this.tags = tags;
      this.extra = extra;
   }

}
