/*
 * fe1 consumer that casts each invoked object to kd_2 and passes it, with the stored id_2 target
 * and name, to za0.a in mode 0 or za0.b in any other mode.
 */
package app.dispatch3;

import yads.fe1;
import yads.id_2;
import yads.kd_2;
import yads.za0;

public final class NamedConsumer
implements fe1 {
    public final int mode;
    public final id_2 target;
    public final String name;

    public NamedConsumer(id_2 target, String name, int mode) {
        this.mode = mode;
        this.target = target;
        this.name = name;
    }

    @Override
    public final void invoke(Object object) {
        int mode = this.mode;
        String name = this.name;
        id_2 target = this.target;
        // The cast comes before the switch, so a non-kd_2 argument fails whatever the mode.
        kd_2 listener = (kd_2)object;
        switch (mode) {
            default: {
                za0.b(target, name, listener);
                return;
            }
            case 0: 
        }
        za0.a(target, name, listener);
    }
}
