/*
 * Discards its result; a value that is not a Boolean still fails the cast.
 */
package com.quaneno.wormszone;

import java.util.function.Consumer;

public final class NoOpConsumer implements Consumer {
    public NoOpConsumer() {
    }

    @Override
    public final void accept(Object value) {
        Boolean isAllowed = (Boolean) value;
    }
}
