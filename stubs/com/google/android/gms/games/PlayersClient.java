/*
 * Stand-in for Play Games Services v2 (see README): the signed-in local player.
 */
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public class PlayersClient {
    private final LocalGamesService service;

    PlayersClient(LocalGamesService service) {
        this.service = service;
    }

    public Task<Player> getCurrentPlayer() {
        return service.whenSignedIn(LocalGamesService::currentPlayer);
    }
}
