/*
 * Read-only list view over a t8_2. get goes through t8_2.get, while size, zzg and zzh use its
 * inner list c directly. Iteration uses z9 and y9 objects built over this view. Adding bytes
 * through a() throws, and zzi returns this same view.
 */
package com.google.android.libraries.play.games.internal;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class aa_2 extends AbstractList implements RandomAccess, u8 {
    public final t8_2 b;

    public aa_2(t8_2 list) {
        this.b = list;
    }

    @Override // com.google.android.libraries.play.games.internal.u8
    public final void a(q7_2 bytes) {
        // The view does not accept additions.
        throw new UnsupportedOperationException();
    }

    @Override // com.google.android.libraries.play.games.internal.u8
    public final u8 zzi() {
        return this;
    }

    @Override // java.util.AbstractList
    public final Object get(int i) {
        return this.b.get(i);
    }

    @Override // com.google.android.libraries.play.games.internal.u8
    public final Object zzg(int i) {
        // Reads the raw element from b.c, bypassing the t8_2.get path that get(i) uses.
        return this.b.c.get(i);
    }

    @Override // java.util.AbstractList
    public final Iterator iterator() {
        return new z9(this);
    }

    @Override // java.util.AbstractList
    public final ListIterator listIterator(int i) {
        return new y9(this, i);
    }

    @Override // java.util.AbstractCollection
    public final int size() {
        return this.b.c.size();
    }

    @Override // com.google.android.libraries.play.games.internal.u8
    public final List zzh() {
        // The unmodifiable wrapper blocks writes through the returned list but still shows later
        // changes to b.c.
        return Collections.unmodifiableList(this.b.c);
    }
}
