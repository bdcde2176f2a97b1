/*
 * Stand-in for androidx.credentials (see README): a request to clear the signed-in state.
 */
package androidx.credentials;

public final class ClearCredentialStateRequest {
}
