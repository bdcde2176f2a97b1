package app.dispatch4;

import com.inmobi.media.X5;

/**
 * Passes two strings to one of the {@code X5} actions, chosen by {@code kind}.
 */
public final class TwoStringArgTask implements Runnable {
    public final int kind; public final X5 target; public final String first; public final String second;
    public TwoStringArgTask(X5 target, String first, String second, int kind) { this.kind = kind; this.target = target; this.first = first; this.second = second; }
    /**
     * Both strings keep their order in every branch. Kind 0 maps to b and kind 1 to a, and any
     * kind outside 0 to 2 runs d.
     */
    @Override public final void run() { switch (kind) {
        case 0: X5.b(target, first, second); break;
        case 1: X5.a(target, first, second); break;
        case 2: X5.c(target, first, second); break;
        default: X5.d(target, first, second); break;
    } }
}
