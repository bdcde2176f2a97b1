/*
 * fe1 consumer that casts each invoked object to kd_2 and passes it, with the stored id_2 target
 * and fa0 extra, to one of four static za0 methods picked by the mode.
 */
package app.dispatch3;

import yads.fa0;
import yads.fe1;
import yads.id_2;
import yads.kd_2;
import yads.za0;

public final class ResultConsumer
implements fe1 {
    public final int mode;
    public final id_2 target;
    public final fa0 extra;

    public ResultConsumer(id_2 target, fa0 extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void invoke(Object object) {
        int mode = this.mode;
        fa0 extra = this.extra;
        id_2 target = this.target;
        kd_2 listener = (kd_2)object;
        // Mode 0 ends at za0.d after the switch, mode 1 uses b, mode 2 uses a and any other mode
        // uses c.
        switch (mode) {
            default: {
                za0.c(target, extra, listener);
                return;
            }
            case 1: {
                za0.b(target, extra, listener);
                return;
            }
            case 2: {
                za0.a(target, extra, listener);
                return;
            }
            case 0: 
        }
        za0.d(target, extra, listener);
    }
}
