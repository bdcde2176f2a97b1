/*
 * Builds a Uri from a fixed "admob.image.url." prefix followed by the object's hash code.
 */
package mediation;

import android.net.Uri;

public final class ImageUriFactory {
    public static Uri imageUriFor(Object obj) {
        return Uri.parse("admob.image.url." + obj.hashCode());
    }
}
