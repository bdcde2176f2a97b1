/*
 * Adapts a Q3 target into a View.OnTouchListener, forwarding each touch's view and event to one of
 * four static Q3 methods picked by mode.
 */
package app.dispatch4;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Q3;

public final class TouchTask implements View.OnTouchListener {
    public final Q3 target;
    public final int mode;

    public TouchTask(Q3 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // The chosen method's boolean result is returned unchanged, so it alone decides whether
        // Android treats the touch as consumed.
        switch (mode) {
        case 0: return Q3.a(target, v, e);
        case 1: return Q3.c(target, v, e);
        case 2: return Q3.b(target, v, e);
        default: return Q3.d(target, v, e);
        }
    }
}
