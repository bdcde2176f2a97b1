/*
 * Wraps a click listener so its delegate runs first, and the click is then logged through
 * ClickEventLogger while both weakly held views are still alive. Any throwable is passed to
 * ClickGuard.handleThrowable instead of reaching the view.
 */
package app.core3;

import android.view.View;

import events.ClickHandler;

import guard.ClickGuard;

import java.lang.ref.WeakReference;

public final class SafeClickListener implements View.OnClickListener {
    public ClickHandler clickHandler;
    public View.OnClickListener delegate;
    public boolean handled;
    public WeakReference parentRef;
    /**
     * Weak references let both views be collected while this listener lives.
     */
    public WeakReference viewRef;

    @Override
    public final void onClick(View p) {
        // Does nothing once this listener has been flagged as crashing.
        if (ClickGuard.crashingObjects.contains(this)) {
            return;
        }
        try {
            if (ClickGuard.crashingObjects.contains(this)) {
                return;
            }
            try {
                p.getClass();
                View.OnClickListener l = this.delegate;
                if (l != null) {
                    l.onClick(p);
                }
                // Both references must be set before a click; a null one throws, and the throwable
                // goes to ClickGuard.
                View parentView = (View) this.parentRef.get();
                View hostView = (View) this.viewRef.get();
                if (parentView != null && hostView != null) {
                    ClickEventLogger.logEvent(this.clickHandler, parentView, hostView);
                }
            } catch (Throwable th) {
                ClickGuard.handleThrowable(this, th);
            }
        } catch (Throwable th2) {
            ClickGuard.handleThrowable(this, th2);
        }
    }
}
