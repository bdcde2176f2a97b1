/*
 * Serves a read-only list backed by an array d, of which only the first e slots count. f is the
 * shared empty instance, and get rejects out-of-range indexes and null slots.
 */
package com.google.android.libraries.play.games.internal;

import java.util.Objects;

public final class k3_2 extends f3 {
    public static final k3_2 f = new k3_2(new Object[0], 0);
    public final transient Object[] d;
    public final transient int e;

    public k3_2(Object[] elements, int length) {
        this.d = elements;
        this.e = length;
    }

    @Override
    public final Object[] c() {
        // Returns the backing array itself, which can be longer than e.
        return this.d;
    }

    @Override
    public final int d() {
        // Reports that the elements begin at position 0 of the array from c.
        return 0;
    }

    @Override
    public final int e() {
        return this.e;
    }

    // Copies all elements into the target starting at the offset and returns the next free position.
    @Override
    public final int f(int offset, Object[] target) {
        Object[] elements = this.d;
        int length = this.e;
        System.arraycopy(elements, 0, target, offset, length);
        // For example, with e = 4 and offset 3, target[3] to target[6] are filled and 7 is
        // returned.
        return offset + this.e;
    }

    @Override
    public final Object get(int index) {
        // Bounds are checked against e, not the array length, so the slots after e are never read.
        k5_2.f(index, this.e);
        Object element = this.d[index];
        // Throws NullPointerException if the slot at a valid index holds null.
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int size() {
        return this.e;
    }
}
