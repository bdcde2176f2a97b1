/*
 * Stand-in for Play Games Services v2 (see README): the local player is signed in only by signIn(),
 * never at start.
 */
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesSignInClient {
    private final LocalGamesService service;

    GamesSignInClient(LocalGamesService service) {
        this.service = service;
    }

    public Task<AuthenticationResult> isAuthenticated() {
        synchronized (service) {
            return Tasks.forResult(new AuthenticationResult(service.signedIn));
        }
    }

    public Task<AuthenticationResult> signIn() {
        synchronized (service) {
            service.signedIn = true;
        }
        return Tasks.forResult(new AuthenticationResult(true));
    }
}
