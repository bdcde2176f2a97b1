package app.dispatch4;

import com.inmobi.media.K1;

/**
 * Runs one of the {@code K1} actions on the target, chosen by {@code kind}.
 */
public final class K1Task implements Runnable {
    public final int kind; public final K1 target;
    public K1Task(K1 target, int kind) { this.kind = kind; this.target = target; }
    @Override public final void run() { switch (kind) {
        // Kinds 2 and 3 map to f and e, not in letter order. Any other kind runs g.
        case 0: K1.c(target); break;
        case 1: K1.d(target); break;
        case 2: K1.f(target); break;
        case 3: K1.e(target); break;
        default: K1.g(target); break;
    } }
}
