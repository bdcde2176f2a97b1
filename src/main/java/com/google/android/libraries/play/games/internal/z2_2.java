/*
 * An a3_2 entry, built with the given name and 0, whose value is recomputed on each call to a by
 * passing a3_2.c's field, the format and the key to t6_2.a.
 */
package com.google.android.libraries.play.games.internal;

public final class z2_2 extends a3_2 {
    public final String d;
    public final String e;

    public z2_2(String name, String format, String key) {
        super(name, 0);
        this.d = format;
        this.e = key;
    }

    @Override
    public final Object a() {
        u2 shared = a3_2.c;
        String format = this.d;
        return t6_2.a(shared.a, format, this.e);
    }
}
