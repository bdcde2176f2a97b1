/*
 * fe1 consumer that casts each invoked object to kd_2 and forwards it to a static za0 method
 * picked by the mode, together with the stored id_2 target, count and flag.
 */
package app.dispatch3;

import yads.fe1;
import yads.id_2;
import yads.kd_2;
import yads.za0;

public final class FlagConsumer
implements fe1 {
    public final int mode;
    public final id_2 target;
    public final int count;
    public final boolean enabled;

    public FlagConsumer(id_2 target, boolean enabled, int count, int mode) {
        this.mode = mode;
        this.target = target;
        this.enabled = enabled;
        this.count = count;
    }

    /**
     * Fixes the mode at 0; the four-argument form takes the mode explicitly and takes the flag
     * before the count.
     */
    public FlagConsumer(id_2 target, int count, boolean enabled) {
        this.mode = 0;
        this.target = target;
        this.count = count;
        this.enabled = enabled;
    }

    @Override
    public final void invoke(Object object) {
        // Modes other than 0 and 1 use the za0.a overload with the flag before the count, and mode
        // 1 uses za0.b. Mode 0 ends at the count-first za0.a overload after the switch.
        switch (this.mode) {
            default: {
                int count = this.count;
                kd_2 listener = (kd_2)object;
                za0.a(this.target, this.enabled, count, listener);
                return;
            }
            case 1: {
                int count = this.count;
                kd_2 listener = (kd_2)object;
                za0.b(this.target, this.enabled, count, listener);
                return;
            }
            case 0: 
        }
        boolean enabled = this.enabled;
        kd_2 listener = (kd_2)object;
        za0.a(this.target, this.count, enabled, listener);
    }
}
