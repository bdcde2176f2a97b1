/*
 * Implements a random-access list on a plain array c holding d live elements, with e as a shared
 * empty instance. Mutators call c() first, check indices through d(int), shift elements with
 * System.arraycopy and increase modCount. Out-of-range indices are reported with messages built by
 * n7_2.b, and zzf returns a resized mutable copy.
 */
package com.google.android.libraries.play.games.internal;

import errors.ArgumentErrors;
import errors.IndexErrors;
import java.util.Arrays;
import java.util.RandomAccess;
import util.HashMixer;

public final class n9 extends l7_2 implements RandomAccess {
    public static final n9 e = new n9(new Object[0], 0, false);

    /**
     * Only the first d slots are list elements; the rest is room for growth.
     */
    public Object[] c;

    public int d;

    public n9(Object[] elements, int size, boolean mutable) {
        super(mutable);
        this.c = elements;
        this.d = size;
    }

    @Override
    public final void add(int index, Object obj) {
        this.c();
        // Valid insertion positions run from 0 to size inclusive, so an index equal to size
        // appends.
        if(index >= 0) {
            int size = this.d;
            if(index <= size) {
                Object[] array = this.c;
                // When there is room, elements from index onward shift one slot right in place.
                // Otherwise a larger array is filled by copying the two halves around the gap at
                // index.
                if(size < array.length) {
                    System.arraycopy(array, index, array, index + 1, size - index);
                }
                else {
                    Object[] grown = new Object[HashMixer.mulDivAdd(size, 3, 2, 1)];
                    System.arraycopy(array, 0, grown, 0, index);
                    System.arraycopy(this.c, index, grown, index + 1, this.d - index);
                    this.c = grown;
                }

                this.c[index] = obj;
                ++this.d;
                ++this.modCount;
                return;
            }
        }

        IndexErrors.throwIndexOutOfBounds(n7_2.b(this.d, index, ((byte)13), "Index:", ", Size:"));
    }

    @Override
    public final boolean add(Object obj) {
        this.c();
        int size = this.d;
        Object[] array = this.c;
        if(size == array.length) {
            // Grows to size*3/2+1; the +1 matters when size is 0, giving capacity 1 instead of 0,
            // while size 4 becomes 7.
            this.c = Arrays.copyOf(array, size * 3 / 2 + 1);
        }

        Object[] elements = this.c;
        int position = this.d;
        this.d = position + 1;
        elements[position] = obj;
        ++this.modCount;
        return true;
    }

    // Reports an index outside [0, size).
    public final void d(int i) {
        if(i < 0 || i >= this.d) {
            IndexErrors.throwIndexOutOfBounds(n7_2.b(this.d, i, ((byte)13), "Index:", ", Size:"));
        }
    }

    @Override
    public final Object get(int index) {
        this.d(index);
        return this.c[index];
    }

    @Override
    public final Object remove(int index) {
        Object previous;
        this.c();
        this.d(index);
        previous = this.c[index];
        // Removing the last element needs no shift; otherwise the tail moves one slot left over
        // the removed element.
        if (index < this.d - 1) {
            System.arraycopy(this.c, index + 1, this.c, index, (this.d - index) - 1);
        }
        this.d--;
        this.modCount++;
        return previous;
    }

    @Override
    public final Object set(int i, Object obj) {
        this.c();
        this.d(i);
        Object previous = this.c[i];
        this.c[i] = obj;
        ++this.modCount;
        return previous;
    }

    @Override
    public final int size() {
        return this.d;
    }

    @Override
    public final o8 zzf(int capacity) {
        // The requested capacity may not be below the current size, so no element is dropped; the
        // copy is created mutable whatever this list is.
        if(capacity >= this.d) {
            return new n9(Arrays.copyOf(this.c, capacity), this.d, true);
        }

        ArgumentErrors.throwIllegalArgumentEmpty();
        return null;
    }
}
