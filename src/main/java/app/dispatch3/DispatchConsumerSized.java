/*
 * Carries a width and height and reports them to a listener when invoked: kind 0 via the static
 * zm0.a on a cd2, kind 1 as a surface-size change on x3.e0_2, and any other kind as the same
 * change on tc.c1_2.
 */
package app.dispatch3;

import yads.cd2;
import yads.fe1;
import yads.zm0;

public final class DispatchConsumerSized implements fe1, a4.o_2, je.h_2 {
    public final int kind;
    public final int width;
    public final int height;

    /**
     * Arguments come in the order width, height, kind; swapping the first two would report a
     * transposed size.
     */
    public DispatchConsumerSized(int width, int height, int kind) {
        this.kind = kind;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0:
                int h = this.height;
                cd2 wVar = (cd2) listener;
                zm0.a(this.width, h, wVar);
                return;
            case 1:
                int h2 = this.height;
                ((x3.e0_2) listener).onSurfaceSizeChanged(this.width, h2);
                return;
            default:
                int h3 = this.height;
                ((tc.c1_2) listener).onSurfaceSizeChanged(this.width, h3);
                return;
        }
    }
}
