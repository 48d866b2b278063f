/*
 * Immutable holder of a value that may be absent, where null means empty. get throws
 * NoSuchElementException when empty.
 */
package app.view;

import java.util.NoSuchElementException;

public final class Optional<T> {

    public final T value;

    public Optional() {
        value = null;
    }

    /**
     * A null argument throws NullPointerException, so only the no-argument constructor can create
     * an empty Optional.
     */
    public Optional(T value) {
        if (value == null) {
            throw new NullPointerException("value for optional is empty.");
        }
        this.value = value;
    }

    public final T get() {
        if (value != null) {
            return value;
        }

        throw new NoSuchElementException("No value present");
    }

    public final boolean isPresent() {
        return value != null;
    }
}
