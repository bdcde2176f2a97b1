/*
 * Stand-in for androidx.credentials (see README): a credential of a type, with its data.
 */
package androidx.credentials;

import android.os.Bundle;

public class Credential {
    private final Bundle data;

    public Credential(String type, Bundle data) {
        this.data = data;
    }

    public Bundle getData() {
        return data;
    }
}
