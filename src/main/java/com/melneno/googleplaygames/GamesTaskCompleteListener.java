/*
 * Routes a completed Play Games task to one of two static GooglePlayGames handlers, chosen by the
 * mode given at construction, along with the stored games instance and id.
 */
package com.melneno.googleplaygames;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class GamesTaskCompleteListener implements OnCompleteListener {
    public final int mode;
    public final GooglePlayGames games;
    public final long id;

    public GamesTaskCompleteListener(GooglePlayGames games, long id, int mode) {
        super();
        this.mode = mode;
        this.games = games;
        this.id = id;
    }

    @Override  // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        // Mode 0 goes to handleAuthenticatedUserData; every other mode value goes to
        // handleSignInResult.
        switch(this.mode) {
            case 0: {
                GooglePlayGames.handleAuthenticatedUserData(this.games, this.id, task);
                return;
            }
            default: {
                GooglePlayGames.handleSignInResult(this.games, this.id, task);
            }
        }
    }
}
