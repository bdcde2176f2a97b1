/*
 * Holds one vc2 value and, when invoked with a cd2 listener, passes both to one of nine static zm0
 * methods chosen by kind.
 */
package app.dispatch3;

import yads.cd2;
import yads.fe1;
import yads.vc2;
import yads.zm0;

public final class DispatchConsumerTarget implements fe1 {
    public final int kind;
    public final vc2 fmt;

    public DispatchConsumerTarget(vc2 fmt, int kind) {
        this.kind = kind;
        this.fmt = fmt;
    }

    @Override
    public final void invoke(Object listener) {
        int i = this.kind;
        vc2 fmt = this.fmt;
        // The cast happens before the switch, so a listener that is not a cd2 fails for every
        // kind.
        cd2 wVar = (cd2) listener;
        switch (i) {
            case 0:
                zm0.a(fmt, wVar);
                return;
            case 1:
                zm0.b(fmt, wVar);
                return;
            case 2:
                zm0.c(fmt, wVar);
                return;
            case 3:
                zm0.d(fmt, wVar);
                return;
            case 4:
                zm0.e(fmt, wVar);
                return;
            case 5:
                zm0.f(fmt, wVar);
                return;
            case 6:
                zm0.g(fmt, wVar);
                return;
            case 7:
                zm0.h(fmt, wVar);
                return;
            // Kinds 0 through 7 map in order to zm0.a through zm0.h; kind 8 and every other value,
            // negatives included, reach zm0.i.
            default:
                zm0.i(fmt, wVar);
                return;
        }
    }
}
