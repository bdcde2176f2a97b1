/*
 * Comparator whose ordering is chosen by kind. Kind 0 hands the whole comparison to hj1 with the
 * stored listener. Kinds 1 and 2 score each element through the stored rule and order the elements
 * by that score.
 */
package app.dispatch3;

import java.util.Comparator;

import yads.gj1;
import yads.hj1;

public final class DispatchComparator implements Comparator {
    public final int kind;
    public final Object target;

    public DispatchComparator(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object a, Object b) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                gj1 listener = (gj1) obj;
                return hj1.a(listener, a, b);
            case 1:
                kd.v_2 rule = (kd.v_2) obj;
                // Subtracting a's score from b's puts higher scores first: if a scores 1 and b
                // scores 0, the result is -1, so a sorts before b.
                return rule.a(b) - rule.a(a);
            default:
                l4.s_2 rule2 = (l4.s_2) obj;
                return rule2.a(b) - rule2.a(a);
        }
    }
}
