/*
 * Runs the delegate item-click listener, then logs the click through ClickEventLogger when both
 * weakly held views are still alive. Unlike SafeClickListener, it catches nothing.
 */
package app.core3;

import android.view.View;
import android.widget.AdapterView;

import events.ClickHandler;

import java.lang.ref.WeakReference;

public final class SafeItemClickListener implements AdapterView.OnItemClickListener {
    public ClickHandler clickHandler;
    public AdapterView.OnItemClickListener delegate;
    public boolean handled;
    public WeakReference parentRef;
    public WeakReference viewRef;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        view.getClass();
        AdapterView.OnItemClickListener l = this.delegate;
        if (l != null) {
            l.onItemClick(adapterView, view, i, j);
        }
        // If either view has been collected, logging is skipped; a null reference field throws.
        View parentView = (View) this.parentRef.get();
        AdapterView hostView = (AdapterView) this.viewRef.get();
        if (parentView != null && hostView != null) {
            ClickEventLogger.logEvent(this.clickHandler, parentView, hostView);
        }
    }
}
