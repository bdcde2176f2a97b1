/*
 * Defers one of two static P1 calls on a stored target and AdMetaInfo until run: mode 0 selects
 * P1.z, and every other mode selects P1.y.
 */
package app.dispatch4;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.P1;

public final class AdMetaTask2 implements Runnable {
    public final P1 target;
    public final AdMetaInfo info;
    public final int mode;

    public AdMetaTask2(P1 target, AdMetaInfo info, int mode) {
        this.mode = mode;
        this.target = target;
        this.info = info;
    }

    @Override
    public void run() {
        switch (mode) {
        case 0: P1.z(target, info); break;
        default: P1.y(target, info); break;
        }
    }
}
