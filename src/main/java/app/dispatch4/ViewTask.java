package app.dispatch4;

import com.inmobi.media.v8_2;

/**
 * Runs one of the {@code v8_2} actions on the target, chosen by {@code kind}.
 */
public final class ViewTask implements Runnable {
    public final int kind; public final v8_2 target;
    public ViewTask(v8_2 target, int kind) { this.kind = kind; this.target = target; }
    /**
     * Kinds 0 and 1 pick z and C. Every other kind runs y.
     */
    @Override public final void run() { switch (kind) {
        case 0: v8_2.z(target); break;
        case 1: v8_2.C(target); break;
        default: v8_2.y(target); break;
    } }
}
