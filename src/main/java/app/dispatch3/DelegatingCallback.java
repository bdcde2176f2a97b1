/*
 * hl1 callback that passes every request and result pair unchanged to the wrapped pl1 delegate's a
 * method.
 */
package app.dispatch3;

import yads.c53;
import yads.hl1;
import yads.pl1;
import yads.qn_2;

public final class DelegatingCallback
implements hl1 {
    public final pl1 delegate;

    public DelegatingCallback(pl1 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void a(qn_2 request, c53 result) {
        this.delegate.a(request, result);
    }
}
