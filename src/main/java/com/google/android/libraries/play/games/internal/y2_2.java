/*
 * Reads one boolean setting from Gservices through t6_2 helpers: a cached value is returned
 * directly, otherwise the stored text is parsed and the outcome cached, giving false only when the
 * text fails t6_2.c and matches t6_2.d.
 */
package com.google.android.libraries.play.games.internal;

import android.content.ContentResolver;
import android.util.Log;

import java.util.HashMap;

public final class y2_2 extends a3_2 {
  public y2_2(String name, int defaultValue) {
    super(name, defaultValue);
  }

  // Reads the flag from Gservices with a default of true and stores the parsed value in the cache.
  @Override
  public final Object a() {
    u2 context = a3_2.c;
    Boolean valueToCache = Boolean.TRUE;
    ContentResolver resolver = context.a;
    Object version = t6_2.b(resolver);
    HashMap cache = t6_2.g;
    Boolean cached =
        (Boolean) t6_2.e(cache, "playcommon.play_log_server_url_proto_v2_value", valueToCache);
    boolean value;
    if (cached != null) {
      value = cached;
    } else {
      String raw = t6_2.a(resolver, "playcommon.play_log_server_url_proto_v2_value", null);
      if (raw != null && !raw.equals("")) {
        if (t6_2.c.matcher(raw).matches()) {
          value = true;
        } else if (t6_2.d.matcher(raw).matches()) {
          valueToCache = Boolean.FALSE;
          value = false;
        } else {
          int length = raw.length();
          Log.w("Gservices",
              new StringBuilder(length + 97)
                  .append("attempt to read gservices key playcommon.play_log_server_url_proto_v2_value (value \"")
                  .append(raw).append("\") as boolean").toString());
          // Unrecognized text is logged and yields true, while valueToCache becomes cached, which
          // is null here since this branch runs only on a miss.
          valueToCache = cached;
          value = true;
        }
      } else {
        valueToCache = cached;
        value = true;
      }
      // Only a miss reaches this store, which records valueToCache with the version read before
      // the lookup.
      t6_2.f(version, cache, "playcommon.play_log_server_url_proto_v2_value", valueToCache);
    }
    return value;
  }
}
