package app.dispatch4;

import com.inmobi.media.Ca;

/**
 * Runs one of the {@code Ca} actions on the target, chosen by {@code kind}.
 */
public final class CaTask implements Runnable {
    public final int kind; public final Ca target;
    public CaTask(Ca target, int kind) { this.kind = kind; this.target = target; }
    /**
     * Only kind 0 runs Ca.b, and all other kinds run Ca.a.
     */
    @Override public final void run() { switch (kind) {
        case 0: Ca.b(target); break;
        default: Ca.a(target); break;
    } }
}
