/*
 * Carries a target and an int state and applies them in two ways. As a view callback, h moves a
 * SideSheetBehavior to the state, putting the move off through a posted runnable while a layout is
 * pending. As a listener, invoke sends the target and state to one of four listener types chosen
 * by kind.
 */
package app.dispatch3;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

import yads.cd2;
import yads.fe1;
import yads.nk1;
import yads.zm0;

public final class SideSheetStateDispatcher implements fe1, a4.o_2, b3.n_2, je.h_2 {
    public final int kind;
    public final Object target;
    public final int state;

    /**
     * h reads only target and state and ignores kind; invoke reads all three fields.
     */
    public SideSheetStateDispatcher(Object target, int state, int kind) {
        this.kind = kind;
        this.target = target;
        this.state = state;
    }

    @Override
    public boolean h(View view) {
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
        int v = this.state;
        // States 1 and 2, named DRAGGING and SETTLING in the message, cannot be requested here and
        // throw IllegalArgumentException.
        if (v == 1 || v == 2) {
            throw new IllegalArgumentException(p1.p_2.j(v == 1 ? "DRAGGING" : "SETTLING", " should not be set externally.", new StringBuilder("STATE_")));
        }
        Reference weakReference = sideSheetBehavior.p;
        // With a live sheet view, the change runs through a runnable built from the behavior and
        // the state; if the weak reference is null or cleared, r applies the state directly.
        if (weakReference != null && weakReference.get() != null) {
            View view2 = (View) sideSheetBehavior.p.get();
            com.applovin.impl.adview.p_2 p_2Var = new com.applovin.impl.adview.p_2(sideSheetBehavior, v, 12);
            ViewParent parent = view2.getParent();
            // Defer the state change while a layout pass is pending on an attached view
            if (parent != null && parent.isLayoutRequested()) {
                WeakHashMap weakHashMap = androidx.core.view.v0_2.a;
                // A pending layout on an attached view posts the runnable to run later; a detached
                // view, or one with no pending layout, runs it at once.
                if (view2.isAttachedToWindow()) {
                    view2.post(p_2Var);
                    return true;
                }
            }
            p_2Var.run();
            return true;
        }
        sideSheetBehavior.r(v);
        // h returns true on every path that does not throw.
        return true;
    }

    @Override
    public void invoke(Object listener) {
        // Kind 0 uses the static zm0.a with a cd2 listener, kind 1 passes the timeline's field a,
        // kind 2 passes the media item, and other kinds call k on a tc.c1_2, each together with
        // the stored state.
        switch (this.kind) {
            case 0:
                zm0.a((nk1) this.target, this.state, (cd2) listener);
                return;
            case 1:
                g4.x0_2 x0_2Var = (g4.x0_2) this.target;
                ((x3.e0_2) listener).onTimelineChanged(x0_2Var.a, this.state);
                return;
            case 2:
                x3.t_2 t_2Var = (x3.t_2) this.target;
                int i = this.state;
                ((x3.e0_2) listener).onMediaItemTransition(t_2Var, i);
                return;
            default:
                tc.m0_2 m0_2Var = (tc.m0_2) this.target;
                int i2 = this.state;
                ((tc.c1_2) listener).k(m0_2Var, i2);
                return;
        }
    }
}
