/*
 * Binds a Q0 target and a Ya item for deferred execution; run calls Q0.b when mode is 0 and Q0.c
 * for every other mode.
 */
package app.dispatch4;

import com.inmobi.media.Q0;
import com.inmobi.media.Ya;

public final class ItemTask implements Runnable {
    public final Q0 target;
    public final int mode;
    public final Ya item;

    public ItemTask(Q0 target, Ya item, int mode) {
        this.mode = mode;
        this.target = target;
        this.item = item;
    }

    @Override
    public void run() {
        switch (mode) {
        case 0: Q0.b(target, item); break;
        default: Q0.c(target, item); break;
        }
    }
}
