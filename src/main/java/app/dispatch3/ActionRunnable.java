/*
 * Runnable that, when run, calls one no-argument method on its oi2 subject, picked by the mode
 * fixed at construction.
 */
package app.dispatch3;

import yads.oi2;

public final class ActionRunnable
implements Runnable {
    public final int mode;
    public final oi2 subject;

    public ActionRunnable(oi2 subject, int mode) {
        this.mode = mode;
        this.subject = subject;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        oi2 subject = this.subject;
        switch (mode) {
            default: {
                subject.f();
                return;
            }
            case 1: {
                subject.e();
                return;
            }
            // Mode 0 leaves the switch for the g call below, mode 1 calls e and every other mode
            // calls f.
            case 0: 
        }
        subject.g();
    }
}
