package app.dispatch4;

import com.inmobi.media.X5;

/**
 * Passes a flag and a string to one of the {@code X5} actions, chosen by {@code kind}.
 */
public final class BooleanStringTask implements Runnable {
    public final int kind; public final X5 target; public final boolean flag; public final String text;
    public BooleanStringTask(X5 target, boolean flag, String text, int kind) { this.kind = kind; this.target = target; this.flag = flag; this.text = text; }
    /**
     * Kind 0 maps to X5.b and any other kind to X5.a, and the flag precedes the text in both
     * calls.
     */
    @Override public final void run() { switch (kind) {
        case 0: X5.b(target, flag, text); break;
        default: X5.a(target, flag, text); break;
    } }
}
