/*
 * Stand-in for androidx.credentials with the Google ID provider (see README). It asks no one: a
 * request with a Google ID option signs in the first Google account on the device (AccountManager,
 * type "com.google"); a request that only allows authorized accounts signs in silently only an
 * account signed in here before and not cleared since. With no such account, or once the
 * cancellation signal is cancelled, the request fails. Clearing the credential state forgets the
 * signed-in accounts. Answers come on the executor the caller gives.
 */
package androidx.credentials;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.CancellationSignal;

import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class CredentialManager {
    private static final Set<String> signedIn = ConcurrentHashMap.newKeySet();
    private final Context context;

    private CredentialManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static CredentialManager create(Context context) {
        return new CredentialManager(context);
    }

    public void getCredentialAsync(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        executor.execute(() -> {
            if (cancellationSignal != null && cancellationSignal.isCanceled()) {
                callback.onError(new GetCredentialException(
                        "android.credentials.GetCredentialException.TYPE_USER_CANCELED", "The request was cancelled"));
                return;
            }
            for (CredentialOption option : request.getCredentialOptions()) {
                if (!(option instanceof GetGoogleIdOption)) {
                    continue;
                }
                boolean authorizedOnly = ((GetGoogleIdOption) option).getFilterByAuthorizedAccounts();
                for (Account account : AccountManager.get(this.context).getAccountsByType("com.google")) {
                    if (!authorizedOnly || signedIn.contains(account.name)) {
                        signedIn.add(account.name);
                        String name = account.name.split("@")[0];
                        callback.onResult(new GetCredentialResponse(new GoogleIdTokenCredential(account.name, name, null)));
                        return;
                    }
                }
            }
            callback.onError(new GetCredentialException(
                    "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL", "No credentials available"));
        });
    }

    public void clearCredentialStateAsync(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        executor.execute(() -> {
            signedIn.clear();
            callback.onResult(null);
        });
    }
}
