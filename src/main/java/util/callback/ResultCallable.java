/*
 * Callback with no arguments that returns an untyped result and declares no checked exceptions.
 */
package util.callback;

public interface ResultCallable {
    Object execute();
}
