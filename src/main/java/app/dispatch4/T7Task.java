/*
 * Defers one of three static t7_2 calls on a stored target: mode 0 runs a, mode 1 runs d, and any
 * other mode runs b.
 */
package app.dispatch4;

import com.inmobi.media.t7_2;

public final class T7Task implements Runnable {
    public final t7_2 target;
    public final int mode;

    public T7Task(t7_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
        case 0: t7_2.a(target); break;
        case 1: t7_2.d(target); break;
        default: t7_2.b(target); break;
        }
    }
}
