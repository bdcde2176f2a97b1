package app.dispatch4;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.v8_2;

/**
 * Passes the target and ad meta info to one of the {@code v8_2} callbacks, chosen by {@code kind}.
 */
public final class ViewMetaTask implements Runnable {
    public final int kind; public final v8_2 target; public final AdMetaInfo info;
    public ViewMetaTask(v8_2 target, AdMetaInfo info, int kind) { this.kind = kind; this.target = target; this.info = info; }
    /**
     * Kind 0 reaches v8_2.B and any other kind reaches v8_2.x, with the same target and meta info.
     */
    @Override public final void run() { switch (kind) {
        case 0: v8_2.B(target, info); break;
        default: v8_2.x(target, info); break;
    } }
}
