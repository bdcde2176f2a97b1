package com.google.android.libraries.play.games.internal;

import android.net.NetworkInfo;

public final class y1_2 implements z1_2, n2_2, h2_2, m8_2 {

  public static final y1_2 b = new y1_2();

  /** Returns whether the bytes from start up to limit form valid UTF-8. */
  public static boolean b(byte[] buffer, int start, int limit) {
    // Skip the leading ASCII bytes.
    int i = start;
    while (i < limit) {
      if (buffer[i] < 0) {
        break;
      }
      i++;
    }

    while (i < limit) {
      int n = buffer[i++];

      if (n < 0) { // byte >= 0x80
        if (n < -32) { // byte < 0xe0, two byte character
          // Two byte character -----------------------------------------------------------------
          // The leading byte must be C2-DF; C0 and C1 are not allowed.

          // At least one byte left for check?
          if (i >= limit) {
            return false;
          }

          // Check the following byte (80-BF) of a two byte character ------------------------------
          if (n >= -62 && buffer[i] <= -65) {
            i++;
          } else {
            return false;
          }
        } else if (n < -16) { // byte < 0xf0, three byte character
          // Three byte character ---------------------------------------------------------------

          // At least 2 bytes left for check?
          if (i >= limit - 1) {
            return ha_2.c(i, limit, buffer) == 0;
          }

          int n2 = buffer[i++];

          if (n2 > -65 // The second byte must be 80-BF
              || ((n == -32) && (n2 < -96)) // First is E0, second must be A0 or more
              || ((n == -19) && (n2 >= -96))) { // First is ED, second must be 9f or less
            return false;
          } else {
            // Check third byte of a three byte character -------------------------------------------
            if (buffer[i] <= -65) {
              i++;
            } else {
              return false;
            }

          }
        } else { // byte >= 0xf0, four byte character
          // Four byte character ---------------------------------------------------------------

          // At least 3 bytes left for check?
          if (i >= limit - 2) {
            return ha_2.c(i, limit, buffer) == 0;
          }

          int n2 = buffer[i++];

          // The second byte must be 80-BF and, with the leading byte, in the allowed range.
          if (n2 > -65 || ((n << 28) + (n2 + 0x70)) >> 30 != 0) {
            return false;
          }
          // Check rest of a four byte character ----------------------------------------------------
          if (buffer[i++] > -65 || buffer[i++] > -65) {
            return false;
          }
        }
      }
    }

    return true;
  }

  @Override
  public Object a(zzam dataFilterResponse) {
    c2_2 result = new c2_2();
    result.a = b;
    return result;
  }

  @Override
  public NetworkInfo zza() {
    return null;
  }

  @Override
  public void zzb() {

  }

  @Override
  public zzam f(d2_2 body) {
    return new zzam();
  }
}
