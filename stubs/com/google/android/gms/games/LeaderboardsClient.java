/*
 * Stand-in for Play Games Services v2 (see README): leaderboards of the scores submitted in this run.
 * Each player's best score in the time span counts (daily and weekly spans start at midnight Pacific
 * time, the week on Sunday), higher scores rank first; the public collection is the only one. The
 * leaderboard screens are Intents of the stand-in's own.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class LeaderboardsClient {
    record Submission(String leaderboardId, Player holder, long score, long timeMillis) {}

    public static class LeaderboardScores {
        private final LeaderboardScoreBuffer scores;

        LeaderboardScores(LeaderboardScoreBuffer scores) {
            this.scores = scores;
        }

        public LeaderboardScoreBuffer getScores() {
            return scores;
        }
    }

    private final LocalGamesService service;

    LeaderboardsClient(LocalGamesService service) {
        this.service = service;
    }

    /**
     * The score tag is dropped here, unlike Play Games, which stores it with the score.
     */
    public void submitScore(String leaderboardId, long score, String scoreTag) {
        service.whenSignedIn(() -> service.submissions.add(
                new Submission(leaderboardId, LocalGamesService.currentPlayer(), score, System.currentTimeMillis())));
    }

    public Task<AnnotatedData<LeaderboardScores>> loadTopScores(String leaderboardId, int timeSpan, int collection, int maxResults) {
        return service.whenSignedIn(() -> page(leaderboardId, timeSpan, maxResults));
    }

    /** The new buffer holds the scores of the old one and the next page (pages only go forward). */
    public Task<AnnotatedData<LeaderboardScores>> loadMoreScores(LeaderboardScoreBuffer buffer, int maxResults, int pageDirection) {
        return service.whenSignedIn(() -> page(buffer.leaderboardId, buffer.timeSpan, buffer.getCount() + maxResults));
    }

    /** Holds null where the player has no score in the time span. */
    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int timeSpan, int collection) {
        return service.whenSignedIn(() -> {
            String playerId = LocalGamesService.currentPlayer().getPlayerId();
            for (LeaderboardScore score : ranked(leaderboardId, timeSpan)) {
                if (score.getScoreHolder().getPlayerId().equals(playerId)) {
                    return new AnnotatedData<>(score);
                }
            }
            return new AnnotatedData<LeaderboardScore>(null);
        });
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return service.whenSignedIn(() -> new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS"));
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId, int timeSpan) {
        return service.whenSignedIn(() -> new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                .putExtra("leaderboardId", leaderboardId).putExtra("timeSpan", timeSpan));
    }

    private AnnotatedData<LeaderboardScores> page(String leaderboardId, int timeSpan, int count) {
        List<LeaderboardScore> ranked = ranked(leaderboardId, timeSpan);
        List<LeaderboardScore> page = new ArrayList<>(ranked.subList(0, Math.min(count, ranked.size())));
        return new AnnotatedData<>(new LeaderboardScores(new LeaderboardScoreBuffer(leaderboardId, timeSpan, page)));
    }

    private List<LeaderboardScore> ranked(String leaderboardId, int timeSpan) {
        long from = spanStart(timeSpan, System.currentTimeMillis());
        Map<String, Submission> best = new LinkedHashMap<>();
        for (Submission s : service.submissions) {
            if (s.leaderboardId.equals(leaderboardId) && s.timeMillis >= from) {
                best.merge(s.holder.getPlayerId(), s, (a, b) -> b.score > a.score ? b : a);
            }
        }
        List<Submission> order = new ArrayList<>(best.values());
        order.sort((a, b) -> Long.compare(b.score, a.score));
        List<LeaderboardScore> scores = new ArrayList<>();
        for (int i = 0; i < order.size(); i++) {
            scores.add(new LeaderboardScore(order.get(i).holder, i + 1, order.get(i).score));
        }
        return scores;
    }

    private static long spanStart(int timeSpan, long now) {
        if (timeSpan == LeaderboardVariant.TIME_SPAN_ALL_TIME) {
            return Long.MIN_VALUE;
        }
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("America/Los_Angeles"));
        day.setTimeInMillis(now);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        if (timeSpan == LeaderboardVariant.TIME_SPAN_WEEKLY) {
            day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        }
        return day.getTimeInMillis();
    }
}
