/*
 * Iterates over exactly one element: b becomes true on the first next call, and hasNext then
 * reports false.
 */
package com.google.android.libraries.play.games.internal;

public final class j3_2 extends s3_2 {
    public final Object c;
    public boolean b;

    public j3_2(Object value) {
        this.c = value;
    }

    @Override
    public final boolean hasNext() {
        return !this.b;
    }

    // Returns the single element once; afterwards delegates to the exhausted-iterator handler.
    @Override
    public final Object next() {
        if (!this.b) {
            this.b = true;
            return this.c;
        } else {
            // After the single element has been returned, every later call reaches a_2.q(), and
            // null comes back only if that call returns.
            com.yandex.varioqub.protobuf.nano.a_2.q();
            return null;
        }
    }
}
