/*
 * Stand-in for androidx.credentials (see README): a request for a credential of the listed kinds.
 */
package androidx.credentials;

import java.util.List;

public final class GetCredentialRequest {
    private final List<CredentialOption> credentialOptions;

    public GetCredentialRequest(List<? extends CredentialOption> credentialOptions) {
        this.credentialOptions = List.copyOf(credentialOptions);
    }

    public List<CredentialOption> getCredentialOptions() {
        return credentialOptions;
    }
}
