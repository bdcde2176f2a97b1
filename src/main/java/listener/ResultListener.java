/*
 * Callback handed the ValueProvider when a deferred provider receives its result.
 */
package listener;

public interface ResultListener {
    public void onResult(ValueProvider async);
}
