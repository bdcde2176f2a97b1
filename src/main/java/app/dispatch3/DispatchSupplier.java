/*
 * Supplier that puts off a single call on a stored target until get runs. Kind 0 reads c from an
 * hn0, kind 1 passes a Class to kd0.a, kind 2 hands a gd0 to rm0.a, and other kinds hand a yd0 to
 * rm0.b.
 */
package app.dispatch3;

import yads.g33;
import yads.gd0;
import yads.hn0;
import yads.kd0;
import yads.rm0;
import yads.yd0;

public final class DispatchSupplier implements g33 {
    public final int kind;
    public final Object target;

    public DispatchSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        Object obj = this.target;
        // Nothing is cached, so every get repeats the call on the target.
        switch (i) {
            case 0:
                hn0 clock = (hn0) obj;
                return clock.c();
            case 1:
                Class clazz = (Class) obj;
                return kd0.a(clazz);
            case 2:
                gd0 scope = (gd0) obj;
                return rm0.a(scope);
            default:
                yd0 property = (yd0) obj;
                return rm0.b(property);
        }
    }
}
