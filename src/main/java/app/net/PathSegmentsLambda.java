/*
 * Computes one of two values from a held list, chosen by kind. Kind 0 trims empty edge segments
 * from a list of strings. Any other kind returns the classifier of the first KType in the list.
 */
package app.net;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KType;

public final class PathSegmentsLambda implements Function0 {
    public final int kind;
    public final ArrayList list;

    public PathSegmentsLambda(ArrayList list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        ArrayList list = this.list;
        switch (kind) {
            case 0:
                // drop a leading empty segment (unless it is the only one) and a trailing empty segment
                return list.isEmpty() ? EmptyList.INSTANCE
                        : list.subList(((CharSequence) CollectionsKt.first(list)).length() == 0 && list.size() > 1 ? 1 : 0,
                        ((CharSequence) CollectionsKt.last(list)).length() == 0 ? list.size() - 1 : list.size());
            default:
                // Throws IndexOutOfBoundsException if the list is empty.
                return ((KType) list.get(0)).getClassifier();
        }
    }
}
