/*
 * Adapter that forwards three callback interfaces to one zm0, casting the incoming object to cd2
 * where the target needs it.
 */
package app.dispatch3;

import yads.cd2;
import yads.dn0;
import yads.en0;
import yads.fe1;
import yads.ge1;
import yads.yt0;
import yads.zm0;

public final class ForwardingDispatcher implements fe1, ge1, en0 {
    public final zm0 target;

    public ForwardingDispatcher(zm0 target) {
        this.target = target;
    }

    @Override
    public void a(Object o, yt0 extras) {
        this.target.a((cd2) o, extras);
    }

    public void b(dn0 event) {
        this.target.b(event);
    }

    /**
     * invoke calls zm0.b with the cast cd2 listener, an overload separate from the dn0 one that b
     * uses.
     */
    @Override
    public void invoke(Object o) {
        this.target.b((cd2) o);
    }
}
