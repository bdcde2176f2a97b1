package app.dispatch4;

import com.inmobi.media.J0;
import com.inmobi.media.Q0;

/**
 * Runs one of the {@code J0}/{@code Q0} actions on the target, chosen by {@code kind}.
 */
public final class Q0Task implements Runnable {
    public final int kind; public final Q0 target;
    public Q0Task(Q0 target, int kind) { this.kind = kind; this.target = target; }
    /**
     * Kinds 0 and 1 go to J0, not Q0. Only the default calls Q0.d.
     */
    @Override public final void run() { switch (kind) {
        case 0: J0.a(target); break;
        case 1: J0.b(target); break;
        default: Q0.d(target); break;
    } }
}
