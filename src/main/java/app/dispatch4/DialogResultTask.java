package app.dispatch4;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.Ua;

/**
 * Dialog button listener that hands the JavaScript result to one of the {@code Ua} handlers, chosen by {@code kind}.
 */
public final class DialogResultTask implements DialogInterface.OnClickListener {
    public final int kind; public final JsResult result;
    public DialogResultTask(JsResult result, int kind) { this.kind = kind; this.result = result; }
    /**
     * The dialog and clicked button id pass through unchanged. Kinds 0 and 1 pick b and c, and any
     * other kind picks a.
     */
    @Override public final void onClick(DialogInterface dialog, int which) { switch (kind) {
        case 0: Ua.b(result, dialog, which); break;
        case 1: Ua.c(result, dialog, which); break;
        default: Ua.a(result, dialog, which); break;
    } }
}
