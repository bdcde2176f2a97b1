/*
 * Pairs a string tag with a weak reference to a view; getView returns the view, or null once it
 * has been collected.
 */
package app.core3;

import android.view.View;

import java.lang.ref.WeakReference;

public final class WeakViewHolder {
    public final WeakReference viewRef;
    public final String tag;

    public WeakViewHolder(View view, String string) {
        view.getClass();
        this.viewRef = new WeakReference(view);
        this.tag = string;
    }

    public final View getView() {
        WeakReference ref = this.viewRef;
        return ref == null ? null : (View) ref.get();
    }
}
