/*
 * g33 supplier whose get builds its result from the stored t20 factory through kd0, with the mode
 * deciding both the kd0 method and how owner is read.
 */
package app.dispatch3;

import yads.g33;
import yads.kd0;
import yads.t20;

public final class FactorySupplier
implements g33 {
    public final int mode;
    public final Object owner;
    public final t20 factory;

    public FactorySupplier(Object owner, t20 factory, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.factory = factory;
    }

    @Override
    public final Object get() {
        int mode = this.mode;
        t20 factory = this.factory;
        Object owner = this.owner;
        // Modes 0, 1 and 2 treat owner as a Class and use the static kd0.c, kd0.b and kd0.a; any
        // other mode casts owner to a kd0 instance and calls its a method.
        switch (mode) {
            default: {
                return ((kd0)owner).a(factory);
            }
            case 0: {
                return kd0.c((Class)owner, factory);
            }
            case 1: {
                return kd0.b((Class)owner, factory);
            }
            case 2: 
        }
        return kd0.a((Class)owner, factory);
    }
}
