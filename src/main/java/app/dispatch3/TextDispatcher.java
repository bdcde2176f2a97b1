/*
 * cv1 callback that forwards each incoming text, with the handler and message fixed at
 * construction, to wu1.b in mode 0 and to wu1.a in any other mode.
 */
package app.dispatch3;

import yads.cv1;
import yads.wu1;

public final class TextDispatcher
implements cv1 {
    public final int mode;
    public final wu1 handler;
    public final String message;

    public TextDispatcher(wu1 handler, String message, int mode) {
        this.mode = mode;
        this.handler = handler;
        this.message = message;
    }

    @Override
    public final void a(String text) {
        int mode = this.mode;
        String message = this.message;
        wu1 handler = this.handler;
        // In both calls the stored message comes before the incoming text.
        switch (mode) {
            default: {
                wu1.a(handler, message, text);
                return;
            }
            case 0: 
        }
        wu1.b(handler, message, text);
    }
}
