/*
 * Defers a single static call on a g6_2 target, choosing g6_2.b for mode 0 and g6_2.a for every
 * other mode.
 */
package app.dispatch4;

import com.inmobi.media.g6_2;

public final class TargetTask implements Runnable {
    public final g6_2 target;
    public final int mode;

    public TargetTask(g6_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
        case 0: g6_2.b(target); break;
        default: g6_2.a(target); break;
        }
    }
}
