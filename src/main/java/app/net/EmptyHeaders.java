/*
 * Shared header collection with no entries. names() is empty, get returns null for every name, and
 * names are reported as case-insensitive. forEach is handed to StringValuesSupport with this
 * instance.
 */
package app.net;

import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function2;

import valueutil.StringValuesSupport;

public final class EmptyHeaders implements HeaderCollection {
    /**
     * Single shared instance; the class holds no state, so all users see the same empty headers.
     */
    public static final EmptyHeaders INSTANCE = new EmptyHeaders();

    @Override
    public final Set names() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final boolean getCaseInsensitiveName() {
        return true;
    }

    @Override
    public final void forEach(Function2 action) {
        StringValuesSupport.forEachEntry(this, action);
    }

    @Override
    public final String get(String name) {
        return null;
    }

    @Override
    public final String toString() {
        return "Headers " + EmptySet.INSTANCE;
    }
}
