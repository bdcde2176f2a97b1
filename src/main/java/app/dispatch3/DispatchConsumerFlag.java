/*
 * Delivers one boolean to a listener whose type and callback are fixed by kind. Kind 0 goes
 * through wm0, kind 1 is a skip-silence change on x3.e0_2, kind 2 is a shuffle-mode change on
 * tc.c1_2, and other kinds are a skip-silence change on tc.c1_2.
 */
package app.dispatch3;

import yads.cd2;
import yads.fe1;
import yads.wm0;

public final class DispatchConsumerFlag implements fe1, a4.o_2, je.h_2 {
    public final int kind;
    public final boolean flag;

    public DispatchConsumerFlag(boolean flag, int kind) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object listener) {
        int i = this.kind;
        boolean z = this.flag;
        // A listener of the wrong type for its kind fails with ClassCastException, and no callback
        // is made.
        switch (i) {
            case 0:
                wm0.a(z, (cd2) listener);
                return;
            case 1:
                ((x3.e0_2) listener).onSkipSilenceEnabledChanged(z);
                return;
            case 2:
                ((tc.c1_2) listener).onShuffleModeEnabledChanged(z);
                return;
            default:
                ((tc.c1_2) listener).onSkipSilenceEnabledChanged(z);
                return;
        }
    }
}
