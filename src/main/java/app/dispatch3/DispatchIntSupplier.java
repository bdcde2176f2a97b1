/*
 * Produces an object from a stored int each time get runs: kind 0 calls ii_2.a and every other
 * kind calls ii_2.b.
 */
package app.dispatch3;

import yads.g33;
import yads.ii_2;

public final class DispatchIntSupplier implements g33 {
    public final int kind;
    public final int value;

    public DispatchIntSupplier(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        int h = this.value;
        switch (i) {
            case 0:
                return ii_2.a(h);
            default:
                return ii_2.b(h);
        }
    }
}
