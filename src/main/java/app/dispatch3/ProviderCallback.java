/*
 * hl1 callback that adds the payload fixed at construction to each request and result pair and
 * hands all three to the wx provider's a method.
 */
package app.dispatch3;

import yads.c53;
import yads.hl1;
import yads.qn_2;
import yads.wx;

public final class ProviderCallback
implements hl1 {
    public final wx provider;
    public final Object payload;

    public ProviderCallback(wx provider, Object payload) {
        this.provider = provider;
        this.payload = payload;
    }

    @Override
    public final void a(qn_2 request, c53 result) {
        this.provider.a(this.payload, request, result);
    }
}
