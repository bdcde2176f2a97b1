/*
 * Packs many small deferred jobs into one Runnable. The kind picks the job and fixes the runtime
 * types that run() casts target and payload to without checks, so a mismatched pair fails with
 * ClassCastException only when the task runs. The jobs include completing a deferred provider,
 * wrapping a runnable with thread settings, feeding a callable's outcome into a task, relaying
 * video and decoder events, applying queued playback updates, finishing a progressive period's
 * setup, releasing an audio track and recording crash-report data. Every kind outside 0 to 22
 * falls to the default job.
 */
package task;

import analytics.AnalyticsDispatcher;

import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.StrictMode;
import android.util.Log;

import app.compat.MultiHandler;
import app.core.PlatformInfo;
import app.core.ReadySignal;
import app.dispatch3.Errors;
import app.dispatch3.HttpTransportDispatcher;
import app.telemetry.CrashHandler;
import app.telemetry.CrashReporter;
import app.telemetry.SessionController;

import async.Dispatcher;
import async.SuspendedCall;

import audiosink.ReleaseHandle;

import audiotrack.AudioOutput;

import background.BackgroundWorkers;

import com.lormetix.adn.ads.LormeTixAdError;

import app.common.CommonUtils;

import consent.ConsentFormCallback;

import coreutil.Conditions;
import coreutil.Platform;

import eventrelay.RendererEventRelay;

import executors.CallableTask;
import executors.ThreadSettings;

import extractor.SeekIndex;

import fonts.FontCallback;

import inject.DeferredValueProvider;
import inject.Lifecycle;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;

import kotlin.Unit;

import listener.ResultListener;
import listener.ValueProvider;

import media.ComponentCallbacks;
import media.DecoderStats;
import media.MediaPlayerCore;
import media.VideoSizeEvent;

import mediaanalytics.EventCollector;
import mediaanalytics.EventStamp;

import mediasource.MediaPeriodKey;

import player.ComponentListener;
import player.DeferredTask;
import player.IndexedEvent;
import player.MediaTimeline;
import player.PlaybackState;
import player.PlaybackUpdate;
import player.PlayerCore;
import player.PlaylistTimeline;
import player.TimelineHolder;
import player.TimelinePeriod;

import playerview.PlayerViewHost;

import relay.MessageRelay;

import retry.ScheduledRetryRunnable;

import seekmaps.UnseekableIndex;

import source.PeriodId;
import source.PeriodKey;
import source.ProgressivePeriod;

import strictmode.PolicyViolation;

import usermeta.EventMetadata;
import usermeta.KeyValueUtils;
import usermeta.RespawnCallback;

import videoevents.VideoEventRelay;

import videoformat.VideoDimensions;

import viewevents.ViewEventRelay;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Any value other than 0 through 22 runs the default branch.
     */
    public final int kind;
    public final java.lang.Object target;
    public final java.lang.Object payload;

    /**
     * Fixes kind 20, the branch that files ex as a non-fatal event through the session controller
     * of t.
     */
    public TaskRunnable(CrashReporter t, Throwable ex) {
        this.kind = 20;
        Map metadata = Collections.EMPTY_MAP;
        this.target = t;
        this.payload = ex;
    }

    /**
     * The caller must pass a target and payload of the types the chosen kind casts them to, since
     * nothing is checked here.
     */
    public TaskRunnable(int kind, java.lang.Object target, java.lang.Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                MapTarget.apply((MapTarget) this.target, (HashMap) this.payload);
                return;

            case 1: {
                DeferredValueProvider provider = (DeferredValueProvider) this.target;
                ValueProvider result = (ValueProvider) this.payload;
                // A provider accepts its result only while its delegate is still EMPTY. A second
                // call reaches Errors.fail.
                if (provider.delegate == DeferredValueProvider.EMPTY) {
                    ResultListener listener;
                    // The listener is taken and the delegate set under the provider's lock, and
                    // the listener is notified only after the lock is released.
                    synchronized (provider) {
                        listener = provider.listener;
                        provider.listener = null;
                        provider.delegate = result;
                    }
                    listener.onResult(result);
                } else {
                    Errors.fail("provide() can be called only once.");
                }
            }
            return;

            case 2: {
                Lifecycle lifecycle = (Lifecycle) this.target;
                ValueProvider result = (ValueProvider) this.payload;
                synchronized (lifecycle) {
                    // While values is null, the provider is queued unresolved in pending.
                    // Afterwards it is resolved at once with get() and its value is stored.
                    if (lifecycle.values == null) {
                        lifecycle.pending.add(result);
                    } else {
                        lifecycle.values.add(result.get());
                    }
                }
            }
            return;

            case 3: {
                String tag = (String) this.target;
                PolicyViolation violation = (PolicyViolation) this.payload;
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in ".concat(tag), violation);
                // Rethrowing after logging makes the violation fail the thread this task runs on.
                throw violation;
            }

            case 4: {
                ThreadSettings settings = (ThreadSettings) this.target;
                Runnable runnable = (Runnable) this.payload;
                // The priority and the optional thread policy are applied to the current thread
                // before the wrapped runnable runs, so it runs under them.
                android.os.Process.setThreadPriority(settings.priority);
                StrictMode.ThreadPolicy policy = settings.threadPolicy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                // Invoke the inner runnable
                runnable.run();
            }
            return;

            case 5: {
                Callable callable = (Callable) this.target;
                // The outcome goes to the task held by the handler: the returned value through
                // setResult, or any Exception from call() through setException, so failures are
                // not thrown out of run().
                ScheduledRetryRunnable task = (CallableTask) ((MultiHandler) this.payload).target;
                try {
                    task.setResult(callable.call());
                } catch (Exception e) {
                    task.setException(e);
                }
            }
            return;

            case 6:
                MessageRelay.deliver((MessageRelay) this.target, (String) this.payload);
                return;

            case 7: {
                ViewEventRelay relay = (ViewEventRelay) this.target;
                VideoDimensions size = (VideoDimensions) this.payload;
                ((PlayerViewHost) relay.owner).videoListener.onVideoSizeChanged(size);
            }
            return;

            case 8: {
                VideoEventRelay relay = (VideoEventRelay) this.target;
                VideoDimensions size = (VideoDimensions) this.payload;
                ComponentCallbacks callbacks = relay.listener;
                String description = PlatformInfo.DESCRIPTION;
                MediaPlayerCore player = callbacks.player;
                // The size is stored on the player before event 25 is sent, so a listener reading
                // videoSize during the event sees the new value.
                player.videoSize = size;
                player.listeners.sendEvent(25, new VideoSizeEvent(size));
            }
            return;

            case 9: {
                VideoEventRelay relay = (VideoEventRelay) this.target;
                DecoderStats stats = (DecoderStats) this.payload;
                // Taking the lock makes the latest counter values visible
                synchronized (stats) {}
                ComponentCallbacks callbacks = relay.listener;
                String description = PlatformInfo.DESCRIPTION;
                EventCollector collector = callbacks.player.analytics;
                // The event time is taken for the period tracker's reading period, and event 1020
                // then carries the stats.
                EventStamp eventTime = collector.eventTimeFor((MediaPeriodKey) collector.periodTracker.readingPeriod);
                collector.sendEvent(eventTime, 1020, new HttpTransportDispatcher(eventTime, stats, 16));
            }
            return;

            case 10:
                ((FontCallback) this.target).onTypefaceLoaded((Typeface) this.payload);
                return;

            case 11: {
                PlayerCore player = (PlayerCore) this.target;
                PlaybackUpdate update = (PlaybackUpdate) this.payload;
                long positionUs = -9223372036854775807L;
                int positionChanged = 1;
                // Each update acknowledges operationAcks pending operations. The state is applied
                // only when the count returns to 0, and discontinuity and play-when-ready reasons
                // from earlier updates wait on the player until then.
                int pending = player.pendingAcks -= update.operationAcks;
                if (update.hasDiscontinuity) {
                    player.discontinuityReason = update.discontinuityReason;
                    player.hasPendingDiscontinuity = true;
                }
                if (update.hasPlayWhenReadyReason) {
                    player.playWhenReadyReason = update.playWhenReadyReason;
                }
                if (pending == 0) {
                    MediaTimeline timeline = update.playbackState.timeline;
                    // A timeline going from non-empty to empty resets masking to index -1 and
                    // position 0.
                    if (!player.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingIndex = -1;
                        player.maskingPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        List timelines = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        // The playlist must have exactly one child timeline per holder, and each
                        // holder gets the child at its own index.
                        Conditions.checkState(timelines.size() == player.holders.size());
                        for (int index = 0; index < timelines.size(); index++) {
                            ((TimelineHolder) player.holders.get(index)).timeline = (MediaTimeline) timelines.get(index);
                        }
                    }
                    if (player.hasPendingDiscontinuity) {
                        // A pending discontinuity that lands on the same period at the position
                        // already held is not reported as a position change.
                        if (update.playbackState.periodId.equals(player.playbackState.periodId)
                                && update.playbackState.requestedPositionUs == player.playbackState.positionUs) {
                            positionChanged = 0;
                        }
                        if (positionChanged != 0) {
                            if (!timeline.isEmpty() && !update.playbackState.periodId.isAd()) {
                                PlaybackState state = update.playbackState;
                                PeriodId periodId = state.periodId;
                                long requestedPositionUs = state.requestedPositionUs;
                                Object uid = periodId.uid;
                                TimelinePeriod period = player.period;
                                timeline.getPeriodByUid(uid, period);
                                // Period positions become window positions: a requested 2,000,000
                                // us with positionInWindowUs 500,000 gives 2,500,000. Ads and
                                // empty timelines keep the requested value.
                                positionUs = requestedPositionUs + period.positionInWindowUs;
                            } else {
                                positionUs = update.playbackState.requestedPositionUs;
                            }
                        }
                    } else {
                        positionChanged = 0;
                        // Without a pending discontinuity, no position change is reported and the
                        // sentinel -9223372036854775807L is passed.
                        positionUs = -9223372036854775807L;
                    }
                    // Cleared before applying, so the next batch starts without a leftover
                    // discontinuity.
                    player.hasPendingDiscontinuity = false;
                    player.applyPlaybackState(update.playbackState, 1, player.playWhenReadyReason, false,
                            positionChanged != 0, player.discontinuityReason, positionUs, -1, false);
                }
            }
            return;

            case 12: {
                ProgressivePeriod period = (ProgressivePeriod) this.target;
                SeekIndex seekIndex = (SeekIndex) this.payload;
                boolean live = false;
                // When metadataHeaders is present, the period gets an unseekable index, yet
                // durationUs and the seekable flag sent to the listener still come from the given
                // index.
                period.seekIndex = period.metadataHeaders == null ? seekIndex : new UnseekableIndex(-9223372036854775807L);
                period.durationUs = seekIndex.getDurationUs();
                // A period is live when its length is not known and the index reports the sentinel
                // duration. Live periods take dataType 7, and others take 1.
                if (!period.lengthKnown && seekIndex.getDurationUs() == -9223372036854775807L) {
                    live = true;
                }
                period.live = live;
                period.dataType = live ? 7 : 1;
                period.listener.onSourceInfo(period.durationUs, seekIndex.isSeekable(), period.live);
                // The listener hears the source info before finishPrepare runs. An already
                // prepared period only gets the notification.
                if (!period.prepared) {
                    period.finishPrepare();
                }
            }
            return;

            case 13:
                ((com.lormetix.adn.B.d_2) this.target).a((String) this.payload);
                return;

            case 14: {
                RendererEventRelay relay = (RendererEventRelay) this.target;
                // Taking the lock makes the latest counter values visible
                synchronized ((DecoderStats) this.payload) {}
                ComponentListener listener = relay.listener;
                int sdkLevel = Platform.SDK_LEVEL;
                AnalyticsDispatcher dispatcher = listener.player.analytics;
                // Event 1013 is sent at the reading period's event time with an IndexedEvent of
                // 19.
                dispatcher.sendEvent(dispatcher.eventTimeFor((PeriodKey) dispatcher.periodTracker.readingPeriod), 1013, new IndexedEvent(19));
            }
            return;

            case 15:
                releaseAudioTrack();
                return;

            case 16:
                ((SuspendedCall) this.target).resumeOn((Dispatcher) this.payload, Unit.INSTANCE);
                return;

            case 17:
                ((com.fyber.inneractive.sdk.flow.promo.ignite.controller.m_2) this.target).e((String) this.payload);
                return;

            case 18:
                ((SessionController) this.target).record((String) this.payload, Boolean.FALSE);
                return;

            case 19:
                setStringIfChanged();
                return;

            case 20: {
                CrashReporter reporter = (CrashReporter) this.target;
                Throwable error = (Throwable) this.payload;
                Map metadata = Collections.EMPTY_MAP;
                SessionController controller = reporter.controller;
                Thread thread = Thread.currentThread();
                long currentTimeMillis = System.currentTimeMillis();
                CrashHandler handler = controller.crashHandler;
                // The report is dropped while a crash handler exists and is busy. With no handler,
                // it proceeds.
                if (handler == null || !handler.busy.get()) {
                    // Milliseconds are truncated to whole seconds, so 12,345 ms becomes 12.
                    long timestampSeconds = currentTimeMillis / 1000L;
                    String sessionId = controller.currentSessionId();
                    // Without an open session, the error is only logged as a warning and is not
                    // persisted.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics",
                                "Tried to write a non-fatal exception while no session was open.", null);
                    } else {
                        EventMetadata eventMetadata = new EventMetadata(sessionId, timestampSeconds, metadata);
                        ConsentFormCallback coordinator = controller.coordinator;
                        String message = "Persisting non-fatal event for session ".concat(sessionId);
                        // Level 2 is Log.VERBOSE, so this message appears only when verbose
                        // logging is enabled for the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null);
                        }
                        // The event is persisted with type "error" and an empty metadata map.
                        coordinator.persistEvent(error, thread, "error", eventMetadata, false);
                    }
                }
            }
            return;

            case 21:
                ((com.lormetix.adn.D.b) this.target).a((LormeTixAdError) this.payload);
                return;

            case 22: {
                Context context = (Context) target;
                ReadySignal signal = (ReadySignal) payload;
                // The AudioManager is stored in the shared static field before signal(), so
                // anything waiting on the signal finds it already set.
                CommonUtils.audioManager = (AudioManager) context.getSystemService("audio");
                signal.signal();
            }
            return;

            default: {
                // Hands the manager's key and the payload list to the manager's handler.
                ConsentFormCallback manager = (ConsentFormCallback) target;
                List values = (List) payload;
                ((RespawnCallback) manager.handler).accept((String) manager.key, values);
            }
            return;
        }
    }

    /**
     * Handles kind 15. It flushes and releases the track, then in every case reports the release
     * and decrements the shared pending count.
     */
    private void releaseAudioTrack() {
        AudioTrack audioTrack = (AudioTrack) this.target;
        ReleaseHandle handle = (ReleaseHandle) this.payload;

        try {
            audioTrack.flush();
            audioTrack.release();
        } finally {
            // Runs even if flush or release throws, so the handle and the shared count follow
            // every release attempt.
            handle.onReleased();

            synchronized (AudioOutput.RELEASE_LOCK) {
                // The count is shared under RELEASE_LOCK. The release that brings it to 0 shuts
                // down the shared executor and clears the field.
                if (--AudioOutput.pendingReleaseCount == 0) {
                    AudioOutput.releaseExecutor.shutdown();
                    AudioOutput.releaseExecutor = null;
                }
            }
        }
    }

    /**
     * Handles kind 19. It stores the name, cut by limitLength to 1024, in the markable reference
     * and queues DeferredTask kind 10 only when the stored value changes.
     */
    private void setStringIfChanged() {
        CrashReporter telemetry = (CrashReporter) this.target;
        String name = (String) this.payload;

        ConsentFormCallback recorder = telemetry.controller.metadataStore;
        java.lang.String str = KeyValueUtils.limitLength(1024, name);

        AtomicMarkableReference markableRef = (AtomicMarkableReference) recorder.markedValue;
        synchronized (markableRef) {
            java.lang.String stringRef = (java.lang.String) markableRef.getReference();

            // Equal strings, or two nulls, leave the value and mark untouched and queue nothing.
            if (str == null ? stringRef == null : str.equals(stringRef)) {
                return;
            }

            // The mark is set to true together with the new value.
            markableRef.set(str, true);
        }

        BackgroundWorkers backend = (BackgroundWorkers) recorder.worker;
        // The work is queued only after the lock on the reference is released.
        backend.queue.submit(new DeferredTask(recorder, 10));
    }
}
