/*
 * Stand-in for Play Games Services v2 (see README): the clients, each bound to the application's
 * local service.
 */
package com.google.android.gms.games;

import android.app.Activity;

/**
 * Each getter builds a new client on the application's local in-memory service, not on Google Play
 * services.
 */
public final class PlayGames {
    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient(LocalGamesService.of(activity));
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient(LocalGamesService.of(activity));
    }

    public static AchievementsClient getAchievementsClient(Activity activity) {
        return new AchievementsClient(LocalGamesService.of(activity));
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        return new LeaderboardsClient(LocalGamesService.of(activity));
    }

    public static SnapshotsClient getSnapshotsClient(Activity activity) {
        return new SnapshotsClient(LocalGamesService.of(activity));
    }
}
