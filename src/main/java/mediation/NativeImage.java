/*
 * Supplies an AdMob native-ad image from a drawable and Uri that are already prepared; the
 * accessors return them unchanged.
 */
package mediation;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

public final class NativeImage extends NativeAd.Image {

    private final Drawable drawable;
    private final Uri uri;

    public NativeImage(BitmapDrawable drawable, Uri uri) {
        this.drawable = drawable;
        this.uri = uri;
    }

    @Override
    public final Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final double getScale() {
        // The scale is always reported as 1.0, whatever size the bitmap has.
        return 1.0;
    }
}
