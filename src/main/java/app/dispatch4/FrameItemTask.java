/*
 * Holds an f5_2 target and a Ka item so that a later run can hand both to s_2: mode 0 calls s_2.b,
 * and any other mode calls s_2.d.
 */
package app.dispatch4;

import com.inmobi.media.Ka;
import com.inmobi.media.f5_2;
import com.inmobi.media.s_2;

public final class FrameItemTask implements Runnable {
    public final f5_2 target;
    public final Ka item;
    public final int mode;

    public FrameItemTask(f5_2 target, Ka item, int mode) {
        this.mode = mode;
        this.target = target;
        this.item = item;
    }

    @Override
    public void run() {
        switch (mode) {
        case 0: s_2.b(target, item); break;
        default: s_2.d(target, item); break;
        }
    }
}
