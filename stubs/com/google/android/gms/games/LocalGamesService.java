/*
 * Stand-in for Play Games Services v2 (see README). Not an SDK class: the local service behind the
 * stand-in's clients, one per application (that is, per run). It has one local player, with the id
 * and name it is given, who is signed in only by an explicit GamesSignInClient.signIn(); it keeps the
 * scores, achievements and saved games of this run.
 */
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

public final class LocalGamesService {
    /** Status codes of the failures: sign-in required, and a saved game that is not there. */
    static final int SIGN_IN_REQUIRED = 4;
    static final int SNAPSHOT_NOT_FOUND = 26570;

    private static final Map<Context, LocalGamesService> SERVICES = new WeakHashMap<>();
    private static String playerId = "local_player";
    private static String playerName = "Player";

    boolean signedIn;
    final List<LeaderboardsClient.Submission> submissions = new ArrayList<>();
    final Map<String, Integer> achievementSteps = new HashMap<>();
    final Set<String> unlockedAchievements = new HashSet<>();
    final Set<String> revealedAchievements = new HashSet<>();
    final Map<String, byte[]> snapshots = new HashMap<>();

    /** Names the local player, as the device's Play Games account would. */
    public static synchronized void setPlayer(String id, String name) {
        playerId = id;
        playerName = name;
    }

    public static synchronized LocalGamesService of(Context context) {
        return SERVICES.computeIfAbsent(context.getApplicationContext(), c -> new LocalGamesService());
    }

    public synchronized boolean isUnlocked(String achievementId) {
        return unlockedAchievements.contains(achievementId);
    }

    public synchronized int getSteps(String achievementId) {
        return achievementSteps.getOrDefault(achievementId, 0);
    }

    static synchronized Player currentPlayer() {
        return new Player(playerId, playerName);
    }

    /** A task with the call's result for a signed-in player, else failed with SIGN_IN_REQUIRED. */
    synchronized <T> Task<T> whenSignedIn(Callable<T> call) {
        if (!signedIn) {
            return Tasks.forException(failure(SIGN_IN_REQUIRED, "Sign-in required"));
        }
        try {
            return Tasks.forResult(call.call());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    static ApiException failure(int statusCode, String message) {
        return new ApiException(new Status(statusCode, message));
    }
}
