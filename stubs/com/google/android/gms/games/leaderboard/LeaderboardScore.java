/*
 * Stand-in for Play Games Services v2 (see README): one ranked score and its holder.
 */
package com.google.android.gms.games.leaderboard;

import com.google.android.gms.games.Player;

public final class LeaderboardScore {
    private final Player holder;
    private final long rank;
    private final long rawScore;

    public LeaderboardScore(Player holder, long rank, long rawScore) {
        this.holder = holder;
        this.rank = rank;
        this.rawScore = rawScore;
    }

    public Player getScoreHolder() {
        return holder;
    }

    public long getRank() {
        return rank;
    }

    public long getRawScore() {
        return rawScore;
    }
}
