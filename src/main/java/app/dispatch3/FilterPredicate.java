/*
 * i12 predicate that tests a j02 candidate by handing it, with the stored jx1 selector, to one of
 * five static jx1 tests picked by the mode.
 */
package app.dispatch3;

import yads.i12;
import yads.j02;
import yads.jx1;

public final class FilterPredicate
implements i12 {
    public final int mode;
    public final jx1 selector;

    public FilterPredicate(jx1 selector, int mode) {
        this.mode = mode;
        this.selector = selector;
    }

    @Override
    public final boolean a(j02 candidate) {
        int mode = this.mode;
        jx1 selector = this.selector;
        // Mode 0 uses a, 1 uses d, 2 uses e, 3 uses c and any other mode uses b.
        switch (mode) {
            default: {
                return jx1.b(selector, candidate);
            }
            case 1: {
                return jx1.d(selector, candidate);
            }
            case 2: {
                return jx1.e(selector, candidate);
            }
            case 3: {
                return jx1.c(selector, candidate);
            }
            case 0: 
        }
        return jx1.a(selector, candidate);
    }
}
