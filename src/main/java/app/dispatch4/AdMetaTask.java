package app.dispatch4;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.C1;

/**
 * Passes the target and ad meta info to one of the {@code C1} callbacks, chosen by {@code kind}.
 */
public final class AdMetaTask implements Runnable {
    public final int kind; public final C1 target; public final AdMetaInfo info;
    public AdMetaTask(C1 target, AdMetaInfo info, int kind) { this.kind = kind; this.target = target; this.info = info; }
    /**
     * Kind 0 goes to C1.b and any other kind goes to C1.a, which is the reverse of the letter
     * order.
     */
    @Override public final void run() { switch (kind) {
        case 0: C1.b(target, info); break;
        default: C1.a(target, info); break;
    } }
}
