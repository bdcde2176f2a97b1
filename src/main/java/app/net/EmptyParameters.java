/*
 * Shared parameter collection with no entries. It reports empty names, case-insensitive names and
 * isEmpty true. forEach is handed to StringValuesSupport.
 */
package app.net;

import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function2;

import valueutil.StringValuesSupport;

public final class EmptyParameters implements ParameterCollection {
    public static final EmptyParameters INSTANCE = new EmptyParameters();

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
    public final boolean equals(Object obj) {
        // Equality depends on emptiness, not identity: any ParameterCollection whose isEmpty() is
        // true equals this instance, while null and other types do not.
        return (obj instanceof ParameterCollection) && ((ParameterCollection) obj).isEmpty();
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final String toString() {
        return "Parameters " + EmptySet.INSTANCE;
    }
}
