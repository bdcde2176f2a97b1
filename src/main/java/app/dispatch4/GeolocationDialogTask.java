package app.dispatch4;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.Ua;

/**
 * Dialog button listener that answers a geolocation permission request through {@code Ua}, chosen by {@code kind}.
 */
public final class GeolocationDialogTask implements DialogInterface.OnClickListener {
    public final int kind; public final GeolocationPermissions.Callback callback; public final String origin;
    public GeolocationDialogTask(GeolocationPermissions.Callback callback, String origin, int kind) { this.kind = kind; this.callback = callback; this.origin = origin; }
    /**
     * The callback and origin captured at construction are handed on with the clicked button. Kind
     * 0 selects Ua.a, and any other kind selects Ua.b.
     */
    @Override public final void onClick(DialogInterface dialog, int which) { switch (kind) {
        case 0: Ua.a(callback, origin, dialog, which); break;
        default: Ua.b(callback, origin, dialog, which); break;
    } }
}
