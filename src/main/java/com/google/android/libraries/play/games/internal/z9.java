/*
 * Read-only iterator over the b collection of an aa_2. It passes hasNext and next through to that
 * collection, casts each element to String, and rejects remove.
 */
package com.google.android.libraries.play.games.internal;

import java.util.Iterator;

public final class z9 implements Iterator {
    public final Iterator b;

    public z9(aa_2 strings) {
        this.b = strings.b.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.b.hasNext();
    }

    @Override
    public final Object next() {
        // The cast throws ClassCastException if the collection holds an element that is not a
        // String.
        return (String) this.b.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
