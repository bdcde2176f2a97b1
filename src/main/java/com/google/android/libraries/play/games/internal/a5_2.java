/*
 * Read-only iterator with two modes chosen by b. Mode 0 walks the first e entries of a c5_2
 * reached through an e1_2 set and looks each item up by the low bits of its code. The other mode
 * walks a v5_2 window of a backing array from offset c() up to d(). Both modes reject remove.
 */
package com.google.android.libraries.play.games.internal;

import java.util.AbstractSet;
import java.util.Iterator;

public final class a5_2 implements Iterator {
    public final int b;
    public final AbstractSet d;
    public int c;

    public a5_2(AbstractSet source, int i) {
        this.b = i;
        this.d = source;
        this.c = 0;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.b) {
            case 0:
                return this.c < ((c5_2) ((androidx.datastore.preferences.protobuf.e1_2) this.d).c).e;
            default:
                v5_2 view = (v5_2) this.d;
                return this.c < view.d() - view.c();
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.b) {
            case 0:
                c5_2 fieldSet = (c5_2) ((androidx.datastore.preferences.protobuf.e1_2) this.d).c;
                int i = this.c;
                this.c = i + 1;
                // Keeps only the low five bits of the entry, so an entry of 37 looks up index 5.
                return fieldSet.d(fieldSet.d[i] & 31);
            default:
                int position = this.c;
                v5_2 view = (v5_2) this.d;
                // The window holds d() - c() elements. Past the end, a_2.q() is called and null is
                // returned if that call returns.
                if (position < view.d() - view.c()) {
                    Object[] elements = view.c.b;
                    // Positions are relative to the window start; with c() = 3, position 0 reads
                    // array index 3.
                    int index = view.c() + position;
                    this.c = position + 1;
                    return elements[index];
                }
                com.yandex.varioqub.protobuf.nano.a_2.q();
                return null;
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.b) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
