/*
 * Callback for a credentials request: failure carries one string, success carries two.
 */
package ignite.auth;

public interface CredentialsRequestListener {
    void onCredentialsRequestFailed(String str);

    void onCredentialsRequestSuccess(String str, String str2);
}
