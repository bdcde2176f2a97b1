package app.dispatch4;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Mc;

/**
 * Passes an ad request status to {@code Mc.a} or {@code Mc.b}, chosen by {@code kind}.
 */
public final class McStatusTask implements Runnable {
    public final int kind; public final Mc target; public final InMobiAdRequestStatus status;
    public McStatusTask(Mc target, InMobiAdRequestStatus status, int kind) { this.kind = kind; this.target = target; this.status = status; }
    /**
     * Kind 0 calls Mc.a with the status, and any other kind calls Mc.b.
     */
    @Override public final void run() { switch (kind) {
        case 0: Mc.a(target, status); break;
        default: Mc.b(target, status); break;
    } }
}
