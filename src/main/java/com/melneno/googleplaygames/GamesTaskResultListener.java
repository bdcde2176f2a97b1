/*
 * Listens for both the success and the failure of a Play Games task and forwards the outcome to
 * static GooglePlayGames handlers. It passes along the games instance, two ids and an
 * AnnotatedData captured at construction. The mode picks the handler, and success and failure map
 * modes differently.
 */
package com.melneno.googleplaygames;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class GamesTaskResultListener implements OnSuccessListener, OnFailureListener {
    public final int mode;
    public final GooglePlayGames games;
    public final long id;
    public final long secondId;
    /**
     * The earlier result captured when the listener was made; the handlers receive it alongside
     * the new result or exception.
     */
    public final AnnotatedData data;


    public GamesTaskResultListener(GooglePlayGames games, long id, long secondId, AnnotatedData data, int mode) {
        super();
        this.mode = mode;
        this.games = games;
        this.id = id;
        this.secondId = secondId;
        this.data = data;
    }

    @Override  // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exception) {
        // Mode 1 goes to the "more player score" failure handler; mode 0 and any other value go to
        // the player score failure handler.
        switch(this.mode) {
            case 1: {
                GooglePlayGames.handleMorePlayerScoreFailure(this.games, this.id, this.secondId, this.data, exception);
                return;
            }
            default: {
                GooglePlayGames.handlePlayerScoreFailure(this.games, this.id, this.secondId, this.data, exception);
            }
        }
    }

    @Override  // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object result) {
        // Mode 0 means a leaderboard score load; any other value, including 1, is treated as a
        // "more player score" load. The cast throws ClassCastException if the task result is not
        // an AnnotatedData.
        switch(this.mode) {
            case 0: {
                GooglePlayGames.handleLeaderboardScoreLoaded(this.games, this.id, this.secondId, this.data, ((AnnotatedData)result));
                return;
            }
            default: {
                GooglePlayGames.handleMorePlayerScoreLoaded(this.games, this.id, this.secondId, this.data, ((AnnotatedData)result));
            }
        }
    }
}
