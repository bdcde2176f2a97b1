package com.moloco.sdk.acm;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/** Named list of at most 10 key/value entries, with a counter starting at 1. */
public final class DebugLog {
  @NotNull
  public static final DebugLogCompanion Companion = new DebugLogCompanion();
  public final ArrayList<LogEntry> entries = new ArrayList<>();
  public final String name;
  /**
   * The counter starts at 1, not 0.
   */
  public int version = 1;

  public DebugLog(String name) {
    this.name = name;
  }

  /** Adds the entry only while fewer than 10 are stored and both strings are at most 100 chars. */
  public void append(String event, String data) {
    // Oversized or surplus entries are dropped without error: an eleventh append leaves the size
    // at 10, and a 101-char event is ignored.
    if (entries.size() < 10 && event.length() <= 100 && data.length() <= 100) {
      entries.add(new LogEntry(event, data));
    }
  }
}
