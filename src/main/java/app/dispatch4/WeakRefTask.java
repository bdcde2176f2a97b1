package app.dispatch4;

import com.inmobi.media.d8;

import java.lang.ref.WeakReference;

/**
 * Passes a weak reference to {@code d8.b} or {@code d8.a}, chosen by {@code kind}.
 */
public final class WeakRefTask implements Runnable {
    public final int kind; public final WeakReference reference;
    public WeakRefTask(WeakReference reference, int kind) { this.kind = kind; this.reference = reference; }
    /**
     * The reference is passed as is, without being dereferenced. Kind 0 calls d8.b, and any other
     * kind calls d8.a.
     */
    @Override public final void run() { switch (kind) {
        case 0: d8.b(reference); break;
        default: d8.a(reference); break;
    } }
}
