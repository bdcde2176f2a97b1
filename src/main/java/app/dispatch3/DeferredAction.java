/*
 * Runnable that holds one untyped payload and, when run, casts it to the type its mode expects and
 * performs one action on it. The actions range from player and audio-session housekeeping, such as
 * unregistering a receiver, assigning an audio session id or delivering a queued message, to
 * single static or instance calls on many classes. Mode and payload are both fixed at
 * construction. The caller must pair each mode with a payload of the matching type, or run throws
 * ClassCastException.
 */
package app.dispatch3;

import android.content.Context;

import com.inmobi.ads.InMobiAudio;
import com.inmobi.media.C1;
import com.inmobi.media.E1;
import com.inmobi.media.F;
import com.inmobi.media.I;
import com.inmobi.media.I2;
import com.inmobi.media.P4;
import com.inmobi.media.Q3;
import com.inmobi.media.W1;
import com.inmobi.media.Z2;
import com.inmobi.media.a7_2;
import com.yandex.div.core.view2.errors.VariableMonitorView;

import io.appmetrica.analytics.impl.A0;
import io.appmetrica.analytics.impl.Ob;
import io.appmetrica.analytics.impl.q2_2;

import java.util.ArrayList;

import analytics.AnalyticsCollector;
import audiosink.AudioOutput;
import audiosink.AudioRenderer;
import media.AudioManagerProvider;
import mediautil.AudioSessionState;
import mediautil.HandlerBridge;
import mediautil.LogUtil;
import mediautil.MediaUtil;
import mediautil.SessionTask;
import playback.PlaybackController;
import playback.PlaybackSession;
import playerimpl.InternalPlayer;
import playerimpl.NoisyAudioReceiver;
import playerimpl.PlaybackFailure;
import playerimpl.PlayerImpl;
import playerimpl.QueuedMessage;
import tasks.PendingTask;

import yads.xn2;
import yads.xo1;
import yads.za0;

public final class DeferredAction
implements Runnable {
    public final int mode;
    /**
     * Typed only as Object; run casts it per mode, so its real type depends on the mode.
     */
    public final Object payload;

    public DeferredAction(Object payload, int mode) {
        this.mode = mode;
        this.payload = payload;
    }

    /**
     * Builds the mode-6 action that delivers the given message; only the message is kept as
     * payload, and the player argument is not stored.
     */
    public DeferredAction(InternalPlayer player, QueuedMessage message) {
        this.mode = 6;
        this.payload = message;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object payload = this.payload;
        // Modes 0 to 27 each have their own case, mode 28 falls out of the switch to the a1_2 call
        // at the end, and any value outside 0 to 28 goes to a7_2.a.
        switch (mode) {
            default: {
                a7_2.a((a7_2)payload);
                return;
            }
            case 0: {
                ((xn2)payload).b();
                return;
            }
            case 1: {
                xo1.a((xo1)payload);
                return;
            }
            case 2: {
                ((za0)payload).d();
                return;
            }
            case 3: {
                // The payload's c field is used as the Context and its d field as the receiver to
                // unregister from it.
                androidx.room.l registration = (androidx.room.l)payload;
                ((Context)registration.c).unregisterReceiver((NoisyAudioReceiver)registration.d);
                return;
            }
            case 4: {
                NoisyAudioReceiver receiver = (NoisyAudioReceiver)payload;
                // The playback update is pushed only while the receiver's manager is still marked
                // registered, so a run after that flag is cleared does nothing.
                if (receiver.manager.registered) {
                    receiver.listener.player.updatePlayback(3, false);
                }
                return;
            }
            case 5: {
                PlayerImpl player = (PlayerImpl)payload;
                AudioSessionState audioSession = player.audioSession;
                Context context = player.context;
                String deviceInfo = MediaUtil.deviceInfo;
                // Asks the platform AudioManager for a new audio session id, stores it on the
                // player's session state, then wraps it in a SessionTask for that session's
                // handler.
                Integer sessionId = (Integer)(audioSession.sessionId = AudioManagerProvider.getAudioManager(context).generateAudioSessionId());
                SessionTask task = new SessionTask(audioSession, sessionId, 0);
                HandlerBridge bridge = (HandlerBridge)audioSession.handler;
                // Only post while the handler's thread is still running.
                if (bridge.handler.getLooper().getThread().isAlive()) {
                    // If the handler's thread has ended, the task is dropped, but the new id is
                    // still stored on the session state.
                    bridge.post(task);
                }
                return;
            }
            case 6: {
                QueuedMessage message = (QueuedMessage)payload;
                try {
                    if (false) {
                        throw (PlaybackFailure)null;
                    }
                    synchronized (message) {}
                    try {
                        // The finally marks the message processed even when the handler throws; a
                        // PlaybackFailure is then logged and passed to a_2.l instead of leaving
                        // run, while other exceptions still propagate after the mark.
                        message.target.handleMessage(message.type, message.payload);
                    } finally {
                        message.markProcessed(true);
                    }
                } catch (PlaybackFailure failure) {
                    LogUtil.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", failure);
                    com.yandex.varioqub.protobuf.nano.a_2.l(failure);
                }
                return;
            }
            case 7: {
                AnalyticsCollector collector = (AnalyticsCollector)payload;
                // Sends event 1028 at the collector's current event time with a mode-27
                // PlayerCallbackAdapter, then releases the collector's listeners, so the send
                // always comes before the release.
                collector.sendEvent(collector.currentEventTime(), 1028, new PlayerCallbackAdapter(27));
                collector.listeners.release();
                return;
            }
            case 8: {
                com.lormetix.adn.m.d_2.a((com.lormetix.adn.m.d_2)payload);
                return;
            }
            case 9: {
                ((PlaybackController)payload).setActive(false);
                return;
            }
            case 10: {
                ((PlaybackSession)payload).refresh();
                return;
            }
            case 11: {
                InMobiAudio.a((InMobiAudio)payload);
                return;
            }
            case 12: {
                AudioOutput output = (AudioOutput)payload;
                // Once the output has been idle for at least 300000 ms (five minutes), the owning
                // renderer is flagged and the idle counter reset to zero. The flag is therefore
                // raised once per such stretch, not on every later run.
                if (output.idleDurationMs >= 300000L) {
                    ((AudioRenderer)output.sinkListener.owner).idleTimeoutReached = true;
                    output.idleDurationMs = 0L;
                }
                return;
            }
            case 13: {
                VariableMonitorView.a((VariableMonitorView)payload);
                return;
            }
            case 14: {
                ((A0)payload).o();
                return;
            }
            case 15: {
                Ob.a((Ob)payload);
                return;
            }
            case 16: {
                ((io.appmetrica.analytics.impl.e_2)payload).a();
                return;
            }
            case 17: {
                q2_2.a((q2_2)payload);
                return;
            }
            case 18: {
                ((io.appmetrica.analytics.impl.v1_2)payload).d();
                return;
            }
            case 19: {
                // Unlike mode 18, which calls d on a v1_2 instance, mode 19 passes the payload as
                // an Object array to the static v1_2.a.
                io.appmetrica.analytics.impl.v1_2.a((Object[])payload);
                return;
            }
            case 20: {
                PendingTask.execute((PendingTask)payload);
                return;
            }
            case 21: {
                C1.a((C1)payload);
                return;
            }
            case 22: {
                E1.a((E1)payload);
                return;
            }
            case 23: {
                F.a((I)payload);
                return;
            }
            case 24: {
                // The payload must be an ArrayList and is passed whole.
                I2.a((ArrayList)payload);
                return;
            }
            case 25: {
                P4.a((Q3)payload);
                return;
            }
            case 26: {
                W1.a((W1)payload);
                return;
            }
            case 27: {
                Z2.a((Z2)payload);
                return;
            }
            case 28: 
        }
        com.inmobi.media.a1_2.a((com.inmobi.media.a1_2)payload);
    }
}
