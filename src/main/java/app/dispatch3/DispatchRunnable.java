/*
 * Runnable that forwards a fixed source, listener and sink to one of the jl1 owner's three
 * methods, chosen by the action code given at construction. All four references and the code are
 * final, so every run of one instance repeats the same call with the same arguments.
 */
package app.dispatch3;

import yads.jl1;
import yads.kl1;
import yads.ne1;
import yads.pk1;

public final class DispatchRunnable
implements Runnable {
    public final int action;
    public final jl1 owner;
    public final kl1 source;
    public final ne1 listener;
    public final pk1 sink;

    public DispatchRunnable(jl1 owner, kl1 source, ne1 listener, pk1 sink, int action) {
        this.action = action;
        this.owner = owner;
        this.source = source;
        this.listener = listener;
        this.sink = sink;
    }

    @Override
    public final void run() {
        int action = this.action;
        pk1 sink = this.sink;
        ne1 listener = this.listener;
        kl1 source = this.source;
        jl1 owner = this.owner;
        switch (action) {
            default: {
                owner.c(source, listener, sink);
                return;
            }
            case 1: {
                owner.b(source, listener, sink);
                return;
            }
            // Action 0 leaves the switch for the a call below, action 1 goes to b and any other
            // code goes to c.
            case 0: 
        }
        owner.a(source, listener, sink);
    }
}
