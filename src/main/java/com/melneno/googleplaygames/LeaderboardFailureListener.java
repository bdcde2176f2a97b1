/*
 * Forwards a failed leaderboard load to the GooglePlayGames failure handler that matches the
 * request kind, passing along the two handles it was created with.
 */
package com.melneno.googleplaygames;

import com.google.android.gms.tasks.OnFailureListener;

public final class LeaderboardFailureListener implements OnFailureListener {

    // 0: failure of the first scores request, otherwise: failure of a "more scores" request
    public final int listenerType;

    /**
     * Opaque handles passed back unchanged to the handler and from there to the callback.
     */
    public final long scoreListener;

    public final long userData;

    public LeaderboardFailureListener(long scoreListener, long userData, int listenerType) {
        this.listenerType = listenerType;
        this.scoreListener = scoreListener;
        this.userData = userData;
    }

    @Override
    public final void onFailure(java.lang.Exception exception) {
        // Only 0 picks the first-request handler; any other value, not just 1, goes to the "more"
        // handler.
        switch (listenerType) {
            case 0:
                GooglePlayGames.handleLeaderboardScoresFailure(this.scoreListener, this.userData, exception);
                break;
            default:
                GooglePlayGames.handleMoreLeaderboardScoresFailure(this.scoreListener, this.userData, exception);
                break;
        }
    }
}
