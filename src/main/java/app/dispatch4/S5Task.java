/*
 * Invokes one static S5 method on a stored S5 when run: mode 0 calls x, mode 1 calls A, and other
 * modes call z.
 */
package app.dispatch4;

import com.inmobi.media.S5;

public final class S5Task implements Runnable {
    public final S5 target;
    public final int mode;

    public S5Task(S5 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
        case 0: S5.x(target); break;
        case 1: S5.A(target); break;
        default: S5.z(target); break;
        }
    }
}
