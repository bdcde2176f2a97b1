/*
 * Routes a dialog's dismiss callback to one of two static handlers chosen by the kind fixed at
 * construction, passing along the stored target and the dismissed dialog.
 */
package app.dispatch3;

import android.content.DialogInterface;

import yads.ih0;
import yads.wb_2;
import yads.xb_2;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final int kind;
    public final xb_2 target;

    public DismissDispatcher(xb_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int i = this.kind;
        xb_2 target = this.target;
        // Kind 0 goes to ih0; every other value, including negatives, goes to wb_2.
        switch (i) {
            case 0:
                ih0.a(target, dialog);
                return;
            default:
                wb_2.a(target, dialog);
                return;
        }
    }
}
