/*
 * Stand-in for Play Games Services v2 (see README): the scores loaded so far from one leaderboard and
 * time span, which a further page load extends.
 */
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;
import java.util.List;

public final class LeaderboardScoreBuffer {
    public final String leaderboardId;
    public final int timeSpan;
    private final List<LeaderboardScore> scores;

    public LeaderboardScoreBuffer(String leaderboardId, int timeSpan, List<LeaderboardScore> scores) {
        this.leaderboardId = leaderboardId;
        this.timeSpan = timeSpan;
        this.scores = new ArrayList<>(scores);
    }

    public int getCount() {
        return scores.size();
    }

    public LeaderboardScore get(int index) {
        return scores.get(index);
    }

    public void release() {
        scores.clear();
    }
}
