package com.google.android.libraries.play.games.internal;

/**
 * Maps a d2_2 argument to a zzam result.
 */
public interface n2_2 {
  zzam f(d2_2 argument);
}
