/*
 * Stand-in for androidx.credentials (see README): the callback of an asynchronous credential call.
 */
package androidx.credentials;

public interface CredentialManagerCallback<R, E extends Throwable> {
    void onResult(R result);

    void onError(E e);
}
