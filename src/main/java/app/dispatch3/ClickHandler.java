/*
 * Click listener that forwards the clicked view, together with the host and data stored at
 * construction, to one of two static nq1 methods picked by the mode.
 */
package app.dispatch3;

import android.view.View;

import yads.nq1;
import yads.o90;

public final class ClickHandler
implements View.OnClickListener {
    public final int mode;
    public final nq1 host;
    public final o90 data;

    public ClickHandler(nq1 host, o90 data, int mode) {
        this.mode = mode;
        this.host = host;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        o90 data = this.data;
        nq1 host = this.host;
        switch (mode) {
            default: {
                nq1.b(host, data, view);
                return;
            }
            // Only mode 0 reaches nq1.a below; every other mode goes to nq1.b.
            case 0: 
        }
        nq1.a(host, data, view);
    }
}
