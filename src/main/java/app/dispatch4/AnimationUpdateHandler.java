/*
 * Animation frame listener that either passes the target, view and animator to one of two Z0
 * methods or makes the parent of a view reached through the target redraw.
 */
package app.dispatch4;

import android.animation.ValueAnimator;
import android.view.View;

import com.inmobi.media.I7;
import com.inmobi.media.Z0;

import app.compat.MultiHandler;
import compat.ViewOwner;

/**
 * Animation frame listener, chosen by {@code kind}: forwards to {@code Z0} or redraws the owner's parent view.
 */
public final class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int kind; public final View view; public final Object target;
    public AnimationUpdateHandler(View view, int kind, Object target) { this.kind = kind; this.target = target; this.view = view; }
    @Override public final void onAnimationUpdate(ValueAnimator animator) { switch (kind) {
        case 0: Z0.a((I7)target, view, animator); break;
        case 1: Z0.b((I7)target, view, animator); break;
        // For any code other than 0 and 1, the target must be a MultiHandler whose target is a
        // ViewOwner, and the view field is not read.
        default: ((View) ((ViewOwner)((MultiHandler)target).target).view.getParent()).invalidate(); break;
    } }
}
