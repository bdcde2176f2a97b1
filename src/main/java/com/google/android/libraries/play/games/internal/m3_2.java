/*
 * Entry set over a p3_2 map whose contents sit in a flat table that l3_2 reads as key and value
 * pairs. Iteration and copying go through the list from i(), and size is the stored count g.
 */
package com.google.android.libraries.play.games.internal;

import java.util.Iterator;
import java.util.Map;

public final class m3_2 extends i3_2 {
    public m3_2(p3_2 map, Object[] table, int size) {
        this.e = map;
        this.f = table;
        this.g = size;
    }

    public final transient p3_2 e;
    public final transient Object[] f;
    public final transient int g;

    @Override
    public final boolean contains(Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) object;
            Object key = entry.getKey();
            Object v = entry.getValue();
            // An entry with a null value, or with a value not equal to the map's current value for
            // that key, is reported as absent.
            if (v != null && v.equals(e.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int f(int i, Object[] objArr) {
        return i().f(i, objArr);
    }

    @Override
    public final s3_2 g() {
        return i().listIterator(0);
    }

    @Override
    public final Iterator iterator() {
        return i().listIterator(0);
    }

    @Override
    public final f3 j() {
        return new l3_2(this);
    }

    @Override
    public final int size() {
        return this.g;
    }
}
