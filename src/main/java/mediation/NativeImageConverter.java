/*
 * Converts a Yandex native-ad image into an AdMob NativeImage by wrapping its bitmap in a
 * BitmapDrawable and pairing it with a Uri built from the image object's hash code.
 */
package mediation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.yandex.mobile.ads.nativeads.NativeAdImage;

public final class NativeImageConverter {

    private final ImageUriFactory uriFactory = new ImageUriFactory();

    public final NativeImage toNativeImage(Context context, NativeAdImage nativeAdImage) {
        // A null image gives a null result, so callers must handle a missing image.
        if (nativeAdImage != null) {
            Resources resources = context.getResources();
            Bitmap bitmap = nativeAdImage.getBitmap();
            // The context's resources give the drawable the screen density to scale the bitmap
            // with.
            BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
            ImageUriFactory uriFactory = this.uriFactory;
            // The Uri depends only on hashCode, so two images with equal hash codes get the same
            // Uri.
            Uri uri = uriFactory.imageUriFor(nativeAdImage);
            if (uri != null) {
                return new NativeImage(bitmapDrawable, uri);
            }
        }
        return null;
    }
}
