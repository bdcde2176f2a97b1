package app.dispatch4;

import com.inmobi.media.Ya;

/**
 * Runs one of the {@code Ya} actions on the target, chosen by {@code kind}.
 */
public final class YaTask implements Runnable {
    public final int kind; public final Ya target;
    public YaTask(Ya target, int kind) { this.kind = kind; this.target = target; }
    /**
     * Kind 0 runs c, kind 1 runs a, and any other kind runs b.
     */
    @Override public final void run() { switch (kind) {
        case 0: Ya.c(target); break;
        case 1: Ya.a(target); break;
        default: Ya.b(target); break;
    } }
}
