package com.moloco.sdk.acm;

import com.google.ads.interactivemedia.v3.internal.InternalLogger;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/** Named list of at most 10 key/value entries, with a logger and a timestamp field. */
public final class EventLog {
  @NotNull
  public static final EventLogCompanion Companion = new EventLogCompanion();
  /**
   * Zero until something assigns it.
   */
  public long lastFlushMs;
  public final InternalLogger logger;
  public final ArrayList<LogEntry> entries = new ArrayList<>();
  public final String name;

  public EventLog(String name, InternalLogger logger) {
    this.logger = logger;
    this.name = name;
  }

  /** Adds the entry only while fewer than 10 are stored and both strings are at most 100 chars. */
  public void append(String event, String data) {
    // These are the same limits as DebugLog, so a 101-char string or an eleventh entry is ignored.
    // A null string throws instead.
    if (entries.size() < 10 && event.length() <= 100 && data.length() <= 100) {
      entries.add(new LogEntry(event, data));
    }
  }
}
