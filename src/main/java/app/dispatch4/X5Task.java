package app.dispatch4;

import com.inmobi.media.X5;

/**
 * Runs one of the {@code X5} actions on the target, chosen by {@code kind}.
 */
public final class X5Task implements Runnable {
    public final int kind; public final X5 target;
    public X5Task(X5 target, int kind) { this.kind = kind; this.target = target; }
    /**
     * Kinds 0 and 1 run a and b, and every other kind runs c.
     */
    @Override public final void run() { switch (kind) {
        case 0: X5.a(target); break;
        case 1: X5.b(target); break;
        default: X5.c(target); break;
    } }
}
