package app.dispatch4;

import com.inmobi.media.L8;

/**
 * Runs one of the {@code L8} actions on the target, chosen by {@code kind}.
 */
public final class L8Task implements Runnable {
    public final int kind; public final L8 target;
    public L8Task(L8 target, int kind) { this.kind = kind; this.target = target; }
    /**
     * Only kind 0 runs L8.b, and every other kind runs L8.a.
     */
    @Override public final void run() { switch (kind) {
        case 0: L8.b(target); break;
        default: L8.a(target); break;
    } }
}
