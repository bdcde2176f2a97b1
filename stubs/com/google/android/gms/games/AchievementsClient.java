/*
 * Stand-in for Play Games Services v2 (see README): the signed-in player's achievements, kept by the
 * local service (unlocked, steps, revealed); the achievements screen is an Intent of the stand-in's
 * own.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class AchievementsClient {
    private final LocalGamesService service;

    AchievementsClient(LocalGamesService service) {
        this.service = service;
    }

    public void unlock(String id) {
        service.whenSignedIn(() -> service.unlockedAchievements.add(id));
    }

    public void increment(String id, int numSteps) {
        service.whenSignedIn(() -> service.achievementSteps.merge(id, numSteps, Integer::sum));
    }

    /** Steps only go up: a lower count leaves the achievement as it is. */
    public void setSteps(String id, int numSteps) {
        service.whenSignedIn(() -> service.achievementSteps.merge(id, numSteps, Math::max));
    }

    public void reveal(String id) {
        service.whenSignedIn(() -> service.revealedAchievements.add(id));
    }

    public Task<Intent> getAchievementsIntent() {
        return service.whenSignedIn(() -> new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"));
    }
}
