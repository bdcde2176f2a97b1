/*
 * Delivers one stored volume value to the listener passed to invoke, with the mode deciding the
 * listener type. Mode 0 hands it to zm0.a with the object as cd2, mode 1 calls onVolumeChanged on
 * a PlayerListener, and any other mode calls it on a PlayerEventListener.
 */
package app.dispatch3;

import common.PlayerListener;
import mediautil.ListenerEvent;
import player.PlayerEventListener;
import support.EventInvoker;

import yads.cd2;
import yads.fe1;
import yads.zm0;

public final class VolumeDispatcher
implements fe1,
ListenerEvent,
EventInvoker {
    public final int mode;
    public final float volume;

    public VolumeDispatcher(float volume, int mode) {
        this.mode = mode;
        this.volume = volume;
    }

    @Override
    public final void invoke(Object object) {
        int mode = this.mode;
        float volume = this.volume;
        switch (mode) {
            default: {
                ((PlayerEventListener)object).onVolumeChanged(volume);
                return;
            }
            case 1: {
                ((PlayerListener)object).onVolumeChanged(volume);
                return;
            }
            case 0: 
        }
        zm0.a(volume, (cd2)object);
    }
}
