package app.dispatch4;

import com.inmobi.media.X5;

/**
 * Passes a string to one of the {@code X5} actions, chosen by {@code kind}.
 */
public final class StringArgTask implements Runnable {
    public final int kind; public final X5 target; public final String text;
    public StringArgTask(X5 target, String text, int kind) { this.kind = kind; this.target = target; this.text = text; }
    /**
     * Kind 0 selects X5.a, and every other kind selects X5.b with the same string.
     */
    @Override public final void run() { switch (kind) {
        case 0: X5.a(target, text); break;
        default: X5.b(target, text); break;
    } }
}
