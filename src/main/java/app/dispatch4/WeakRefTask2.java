/*
 * Pairs a Q0 target with a WeakReference and forwards both to O0 when run, calling O0.b in mode 0
 * and O0.a otherwise.
 */
package app.dispatch4;

import com.inmobi.media.O0;
import com.inmobi.media.Q0;

import java.lang.ref.WeakReference;

public final class WeakRefTask2 implements Runnable {
    public final Q0 target;
    /**
     * Stored as given; run never calls get, so checking whether the referent is still alive is
     * left to the O0 method.
     */
    public final WeakReference ref;
    public final int mode;

    public WeakRefTask2(Q0 target, WeakReference ref, int mode) {
        this.mode = mode;
        this.target = target;
        this.ref = ref;
    }

    @Override
    public void run() {
        switch (mode) {
        case 0: O0.b(target, ref); break;
        default: O0.a(target, ref); break;
        }
    }
}
