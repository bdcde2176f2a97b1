/*
 * Runnable that calls one of two methods on a stored wn2: a for kind 0 and b for any other kind.
 */
package app.dispatch3;

import yads.wn2;

public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final wn2 target;

    @Override
    public final void run() {
        // Nothing is caught here, so an exception from either call reaches whoever runs this.
        int i = this.kind;
        wn2 target = this.target;
        switch (i) {
            case 0:
                target.a();
                return;
            default:
                target.b();
                return;
        }
    }

    public RunnableDispatcher(wn2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
