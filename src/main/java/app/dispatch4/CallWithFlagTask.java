/*
 * Captures four arguments at construction and, when run, passes them unchanged to u2.a for code 0
 * or to u2.b for any other code.
 */
package app.dispatch4;

import com.inmobi.media.X1;
import com.inmobi.media.f5_2;
import com.inmobi.media.u2;

/**
 * Passes the captured arguments to {@code u2.a} or {@code u2.b}, chosen by {@code kind}.
 */
public final class CallWithFlagTask implements Runnable {
    public final int kind; public final String value; public final boolean flag; public final f5_2 request; public final X1 listener;
    public CallWithFlagTask(String value, boolean flag, f5_2 request, X1 listener, int kind) {
        this.kind = kind; this.value = value; this.flag = flag; this.request = request; this.listener = listener;
    }
    /**
     * Nothing is checked or copied here, so u2 receives exactly what the constructor was given,
     * including any null.
     */
    @Override public final void run() {
        switch (kind) {
            case 0:
                u2.a(value, flag, request, listener);
                break;
            default:
                u2.b(value, flag, request, listener);
                break;
        }
    }
}
