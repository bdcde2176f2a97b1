/*
 * Runs one of four static Q5 methods on a stored Q5: mode 0 calls b, mode 1 calls e, mode 2 calls
 * c, and any other mode calls d.
 */
package app.dispatch4;

import com.inmobi.media.Q5;

public final class Q5Task implements Runnable {
    public final Q5 target;
    public final int mode;

    public Q5Task(Q5 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
        case 0: Q5.b(target); break;
        case 1: Q5.e(target); break;
        case 2: Q5.c(target); break;
        default: Q5.d(target); break;
        }
    }
}
