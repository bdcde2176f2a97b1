/*
 * Stand-in for the Google ID library of Sign in with Google (see README): the credential option
 * that asks for a Google account, for this server client id, among all accounts or only the
 * accounts already authorized.
 */
package com.google.android.libraries.identity.googleid;

import androidx.credentials.CredentialOption;

public final class GetGoogleIdOption extends CredentialOption {
    private final String serverClientId;
    private final boolean filterByAuthorizedAccounts;

    private GetGoogleIdOption(String serverClientId, boolean filterByAuthorizedAccounts) {
        this.serverClientId = serverClientId;
        this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
    }

    public boolean getFilterByAuthorizedAccounts() {
        return filterByAuthorizedAccounts;
    }

    public static final class Builder {
        private String serverClientId = "";
        private boolean filterByAuthorizedAccounts = true;

        public Builder setServerClientId(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder setFilterByAuthorizedAccounts(boolean filterByAuthorizedAccounts) {
            this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
            return this;
        }

        public GetGoogleIdOption build() {
            return new GetGoogleIdOption(serverClientId, filterByAuthorizedAccounts);
        }
    }
}
