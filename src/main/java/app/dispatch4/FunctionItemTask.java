/*
 * Captures a Function1 and a wa item, then on run passes both to one of three static calls: mode 0
 * goes to qa_2.a, mode 1 to wa.a, and any other value to wa.b.
 */
package app.dispatch4;

import com.inmobi.media.qa_2;
import com.inmobi.media.wa;

import kotlin.jvm.functions.Function1;

public final class FunctionItemTask implements Runnable {
    public final Function1 function;
    public final int mode;
    public final wa item;

    public FunctionItemTask(Function1 function, wa item, int mode) {
        this.mode = mode;
        this.function = function;
        this.item = item;
    }

    @Override
    public void run() {
        switch (mode) {
        case 0: qa_2.a(function, item); break;
        case 1: wa.a(function, item); break;
        // Negative modes and every mode above 1 land here.
        default: wa.b(function, item); break;
        }
    }
}
