/*
 * Records one thread by id and crashed flag, plus an optional name and stacktrace that default to
 * null.
 */
package com.moloco.sdk.internal.error.crash.model;

import go.z0_2;

import org.jetbrains.annotations.NotNull;

@bo.g_2
public final class SentryThread {
   @NotNull
   public static final SentryThreadCompanion Companion = new SentryThreadCompanion();
   public final long id;
   public final boolean crashed;
   public final String name;
   public final SentryStacktrace stacktrace;

   /**
    * Bits 1 and 2 (id, crashed) are required, giving mask 3. For example, seen = 7 keeps the name
    * and sets any stacktrace to null.
    */
   public SentryThread(int seen, long id, boolean crashed, String name, SentryStacktrace stacktrace) {
      if (3 != (seen & 3)) {
         z0_2.j(seen, 3, SentryThreadSerializer.descriptor);
         throw null;
      } else {
         this.id = id;
         this.crashed = crashed;
         if ((seen & 4) == 0) {
            name = null;
         }

         this.name = name;
         if ((seen & 8) == 0) {
            stacktrace = null;
         }

         this.stacktrace = stacktrace;
      }
   }

   /**
    * Stores all four values as given, so a null name or stacktrace is accepted.
    */
   public SentryThread(long id, boolean crashed, String name, SentryStacktrace stacktrace) {
      super();
      this.id = id;
      this.crashed = crashed;
      this.name = name;
      this.stacktrace = stacktrace;
   }

}
