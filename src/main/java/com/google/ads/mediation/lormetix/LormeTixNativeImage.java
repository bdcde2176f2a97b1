/*
 * Presents a native ad icon URL as a Google NativeAd.Image: the URL is parsed once into a Uri, no
 * drawable is given, and the scale is fixed at 1.0.
 */
package com.google.ads.mediation.lormetix;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAd;

public final class LormeTixNativeImage extends NativeAd.Image {

    public final Uri uri;
    public final double scale;

    public LormeTixNativeImage(String url) {
        this.uri = Uri.parse(url);
        this.scale = 1.0;
    }

    @Nullable
    @Override
    public Drawable getDrawable() {
        return null;
    }

    @Nullable
    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public double getScale() {
        return scale;
    }

}
