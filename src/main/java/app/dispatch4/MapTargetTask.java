/*
 * Defers a call on an Mc target with a Map argument: run invokes Mc.a in mode 0 and Mc.b in any
 * other mode, passing the stored map.
 */
package app.dispatch4;

import com.inmobi.media.Mc;

import java.util.Map;

public final class MapTargetTask implements Runnable {
    public final Mc target;
    public final Map map;
    public final int mode;

    public MapTargetTask(Mc target, Map map, int mode) {
        this.mode = mode;
        this.target = target;
        this.map = map;
    }

    @Override
    public void run() {
        switch (mode) {
        case 0: Mc.a(target, map); break;
        default: Mc.b(target, map); break;
        }
    }
}
