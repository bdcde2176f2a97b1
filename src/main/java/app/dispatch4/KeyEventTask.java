/*
 * Stores every argument that one n0_2.a call needs, so the call can run later as a Runnable; the
 * mode picks which overload of n0_2.a receives the callback.
 */
package app.dispatch4;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.La;
import com.inmobi.media.n0_2;

// The callback is an Activity in mode 0 and a View otherwise.
public final class KeyEventTask implements Runnable {
    public final n0_2 target;
    public final long time;
    public final boolean flag;
    public final int mode;
    public final KeyEvent.Callback callback;
    public final La sink;

    public KeyEventTask(n0_2 target, KeyEvent.Callback callback, long time, boolean flag, La sink, int mode) {
        this.mode = mode;
        this.target = target;
        this.callback = callback;
        this.time = time;
        this.flag = flag;
        this.sink = sink;
    }

    @Override
    public void run() {
        switch (mode) {
        // The cast throws ClassCastException at run time if a mode-0 task was built with a
        // callback that is not an Activity.
        case 0: n0_2.a(target, (Activity) callback, time, flag, sink); break;
        // The same holds here: a callback that is not a View fails on this cast, not at
        // construction.
        default: n0_2.a(target, (View) callback, time, flag, sink); break;
        }
    }
}
