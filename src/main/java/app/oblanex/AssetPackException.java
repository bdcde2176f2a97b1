/*
 * Wraps an asset pack error code in an ApiException whose Status message carries the code. When
 * the name table has the code, the message also carries its name and a documentation link built
 * from the anchor table.
 */
package app.oblanex;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.Locale;

import app.errors.ErrorCodeTables;

public final class AssetPackException extends ApiException {
    public AssetPackException(int packErrorCode) {
        super(new Status(packErrorCode, String.format(Locale.getDefault(), "Asset Pack Download Error(%d): %s", packErrorCode,
                !ErrorCodeTables.NAMES.containsKey(packErrorCode) ? ""
                        : (String) ErrorCodeTables.NAMES.get(packErrorCode) + " (https://developer.android.com/reference/com/google/android/play/core/oblanex/model/AssetPackErrorCode.html#" + (String) ErrorCodeTables.ANCHORS.get(packErrorCode) + ")")));
        // Code 0 can only be rejected after the superclass constructor has run, because Java
        // requires the super call first.
        if (packErrorCode == 0) {
            com.yandex.varioqub.protobuf.nano.a_2.n("errorCode should not be 0.");
            throw null;
        }
    }

    /**
     * A ready Status is passed through as is, without the code check.
     */
    public AssetPackException(Status status) {
        super(status);
    }
}
