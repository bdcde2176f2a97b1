package app.dispatch4;

import com.inmobi.media.Mc;

/**
 * Runs one of the {@code Mc} actions on the target, chosen by {@code kind}.
 */
public final class McTask implements Runnable {
    public final int kind; public final Mc target;
    public McTask(Mc target, int kind) { this.kind = kind; this.target = target; }
    /**
     * Kind 0 runs Mc.b, kind 1 runs Mc.a, and any other kind runs Mc.c.
     */
    @Override public final void run() { switch (kind) {
        case 0: Mc.b(target); break;
        case 1: Mc.a(target); break;
        default: Mc.c(target); break;
    } }
}
