package app.dispatch4;

import com.inmobi.media.A0;
import com.inmobi.media.yc_2;

/**
 * Passes a byte flag to {@code yc_2} or {@code z0_2}, chosen by {@code kind}.
 */
public final class ByteArgTask implements Runnable {
    public final int kind; public final Object target; public final byte flag;
    public ByteArgTask(Object target, byte flag, int kind) { this.kind = kind; this.target = target; this.flag = flag; }
    /**
     * The target is cast by kind, to yc_2 for kind 0 and to A0 otherwise. A mismatched type throws
     * ClassCastException.
     */
    @Override public final void run() { switch (kind) {
        case 0: yc_2.a((yc_2)target, flag); break;
        default: com.inmobi.media.z0_2.a((A0)target, flag); break;
    } }
}
