/*
 * fe1 consumer that casts each invoked object to cd2 and passes it, with the stored vc2 target and
 * index, to zm0.a in mode 0 or zm0.b in any other mode.
 */
package app.dispatch3;

import yads.cd2;
import yads.fe1;
import yads.vc2;
import yads.zm0;

public final class IndexedConsumer
implements fe1 {
    public final int mode;
    public final vc2 target;
    public final int index;

    public IndexedConsumer(vc2 target, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void invoke(Object object) {
        int mode = this.mode;
        int index = this.index;
        vc2 target = this.target;
        // The cast happens before the switch, so a non-cd2 argument fails whatever the mode.
        cd2 listener = (cd2)object;
        switch (mode) {
            default: {
                zm0.b(target, index, listener);
                return;
            }
            case 0: 
        }
        zm0.a(target, index, listener);
    }
}
