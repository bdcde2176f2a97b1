/*
 * Carries an index and a boolean and passes them to a listener when invoked: kind 0 goes through
 * the static wm0.a with a cd2 listener, and any other kind calls h on a tc.c1_2 listener.
 */
package app.dispatch3;

import yads.cd2;
import yads.fe1;
import yads.wm0;

public final class DispatchConsumerBoolean implements fe1, je.h_2 {
    public final int kind;
    public final boolean param;
    public final int index;

    public DispatchConsumerBoolean(int index, boolean param, int kind) {
        this.kind = kind;
        this.index = index;
        this.param = param;
    }

    @Override
    public final void invoke(Object listener) {
        // The listener's runtime type must match the kind; otherwise the cast throws
        // ClassCastException before any callback runs.
        switch (this.kind) {
            case 0:
                boolean z = this.param;
                cd2 wVar = (cd2) listener;
                wm0.a(this.index, z, wVar);
                return;
            default:
                boolean z2 = this.param;
                tc.c1_2 p0Var = (tc.c1_2) listener;
                p0Var.h(this.index, z2);
                return;
        }
    }
}
