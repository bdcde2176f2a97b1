/*
 * Finds a child view by taking its int id from the Bundle under a given name and calling
 * findViewById.
 */
package torvarex;

import android.os.Bundle;
import android.view.View;

public final class ViewFinder {
    private final Bundle extras;

    public final View findView(View nativeAdView, String viewName) {
        // Returns null when the name is not a key in the Bundle, or when no view has that id.
        return this.extras.containsKey(viewName)
                ? nativeAdView.findViewById(this.extras.getInt(viewName))
                : null;
    }

    public ViewFinder(Bundle extras) {
        this.extras = extras;
    }
}
