/*
 * Pairs an S5 target with AdMetaInfo for a later call; run passes both to S5.y when mode is 0 and
 * to S5.B for all other modes.
 */
package app.dispatch4;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.S5;

public final class S5InfoTask implements Runnable {
    public final S5 target;
    public final AdMetaInfo info;
    public final int mode;

    public S5InfoTask(S5 target, AdMetaInfo info, int mode) {
        this.mode = mode;
        this.target = target;
        this.info = info;
    }

    @Override
    public void run() {
        switch (mode) {
        case 0: S5.y(target, info); break;
        default: S5.B(target, info); break;
        }
    }
}
