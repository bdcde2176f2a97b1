/*
 * An e5_2 that contributes nothing: b reports zero, a ignores its entry and collector, and c
 * returns the shared immutable empty set.
 */
package com.google.android.libraries.play.games.internal;

import java.util.Collections;
import java.util.Set;

public final class z4_2 extends e5_2 {
    @Override
    public final int b() {
        return 0;
    }

    @Override
    public final void a(y4 entry, t4_2 collector) {
    }

    @Override
    public final Set c() {
        return Collections.EMPTY_SET;
    }
}
