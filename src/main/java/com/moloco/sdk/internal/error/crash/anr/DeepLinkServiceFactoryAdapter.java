/*
 * Classifies an image MIME type into support flags, and hands the play-core zzg interface whatever
 * HsdpDeepLinkServiceFactory's createInternal lambda builds from a Context. The static format
 * check needs no instance and reads only the argument's n field. Calling zza needs the Context
 * given to the constructor.
 */
package com.moloco.sdk.internal.error.crash.anr;

import app.core.BuildInfo;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.internal.playcore_hsdp.zzg;
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory;

import media.MimeTypeChecks;

import rendering.SupportFlags;

public final class DeepLinkServiceFactoryAdapter implements zzg {
    public final Context context;

    public DeepLinkServiceFactoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * The result depends only on the MIME string and the device's API level. A null or non-image
     * type gets all-zero flags, a listed image type gets a first argument of 4, and any other
     * image type gets 1.
     */
    public static int getImageFormatSupport(androidx.media3.common.b format) {
        String rawMimeType = format.n;
        if (rawMimeType != null && MimeTypeChecks.isImage(rawMimeType)) {
            String mimeType = format.n;
            // Reads BuildInfo so its static state is initialized.
            String deviceInfo = BuildInfo.deviceString;
            // The String switch is case sensitive, so "image/JPEG" matches no case and falls
            // through to the create(1, ...) result below.
            switch (mimeType) {
                case "image/jpeg":
                case "image/png":
                case "image/webp":
                case "image/bmp":
                case "image/heic":
                case "image/heif": {
                    return SupportFlags.create(4, 0, 0, 0);
                }
                case "image/avif": {
                    // For example, "image/avif" on API 33 breaks out to create(1, 0, 0, 0), while
                    // on API 34 or later it returns create(4, 0, 0, 0).
                    if (Build.VERSION.SDK_INT < 34) {
                        break;
                    }
                    return SupportFlags.create(4, 0, 0, 0);
                }
            }
            return SupportFlags.create(1, 0, 0, 0);
        }
        return SupportFlags.create(0, 0, 0, 0);
    }

    @Override
    public Object zza() {
        // The stored Context is passed unchanged.
        return HsdpDeepLinkServiceFactory._lambda$createInternal$1(this.context);
    }
}
