/*
 * A player state that ignores transitions, so entering idle notifies no callback.
 */
package com.lormetix.adn.exoplayer;

import com.lormetix.adn.player.PlayerCallback;

public class IdleState implements PlayerState {
    @Override
    public void onStateChanged(PlayerCallback listener, PlayerState prevState, int width, int height) {
        // do nothing
    }
}
