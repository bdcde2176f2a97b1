/*
 * One adapter serves many callback interfaces: each instance holds a kind code and two captured
 * objects, and each interface method casts those objects to the types its kind needs and forwards
 * them to a helper. Callers must build it with the kind and objects that match the interface it
 * will be used as. The then method shows the main chain: a kind 3 continuation fetches an
 * installation token and continues with a new kind 4 instance, which registers with the cloud
 * messaging client, while the default kind drops a pending-request entry when its task completes.
 */
package app.core3;

import analytics.AnalyticsDispatcher;
import analytics.PlaybackEventInfo;
import analytics.PlaybackMetricsListener;
import analytics.SessionIdProvider;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Trace;

import app.core.IterationFinishedEvent;
import app.core.ListenerEvent;

import appcore.AppInstance;
import appcore.AppOptions;

import collect.FrozenList;
import collect.ListBuilder;
import collect.ListFactory;

import collection.KeyedMap;

import com.melneno.social.ShareHelper;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.applovin.impl.f9_2;
import com.google.android.gms.cloudmessaging.CloudMessagingClient;
import com.google.android.gms.cloudmessaging.RegisterRequest;
import com.google.android.gms.common.util.concurrent.NamedThreadFactory;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.moloco.sdk.internal.error.crash.h_2;
import com.quaneno.wormszone.PlayPassManager;

import components.ComponentDefinition;
import components.InstanceFactory;

import datasource.MediaDataSource;
import datasource.MediaDataSourceFactory;

import format.MediaFormat;

import guard.ClickGuard;

import installations.InstallationToken;
import installations.InstallationsService;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

import math.IntegerMath;

import mediasource.LoadedMediaData;
import mediasource.PeriodId;

import messaging.IlrdSubscriptionState;

import playback.EventFlags;
import playback.PlaybackTimeline;
import playback.PlayerHandle;

import state.ListStateHolder;

import trackselection.TextTrackInfo;
import trackselection.TrackInfoFactory;
import trackselection.TrackParameters;
import trackselection.VideoTrackInfo;

import tracks.TrackGroupInfo;

import yads.a73;
import yads.ak3;
import yads.ao2;
import yads.bd2;
import yads.ed2;
import yads.fe1;
import yads.fh3;
import yads.ge1;
import yads.id_2;
import yads.jd1;
import yads.kd_2;
import yads.ke0;
import yads.n11;
import yads.o11;
import yads.p21;
import yads.pe0;
import yads.qj0;
import yads.r11;
import yads.rk1;
import yads.se0;
import yads.t53;
import yads.tf0;
import yads.tr1;
import yads.x21;
import yads.xc2;
import yads.y10;
import yads.yt0;
import yads.za0;

// kind selects which callback body the interface methods run.
public final class DispatchingCallback implements OnCompleteListener, Continuation, MediaDataSourceFactory, PurchasesResponseListener, ao2, n11, pe0, o11, fe1, ge1, TrackInfoFactory, InstanceFactory, ListenerEvent, IterationFinishedEvent {
    /**
     * Picks the branch in methods that switch on it; methods without a switch ignore it.
     */
    public final int kind;
    /**
     * Cast in each method to the type that method's kind expects, so a mismatched kind fails with
     * ClassCastException.
     */
    public final Object first;
    public final Object second;

    public DispatchingCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public List a(int index, t53 group, int[] flags) {
        // Kind 12 treats second as an int array, and every other kind treats it as a String.
        switch (kind) {
            case 12:
                return se0.a((ke0) this.first, (int[]) this.second, index, group, flags);
            default:
                return se0.a((ke0) this.first, (String) this.second, index, group, flags);
        }
    }

    @Override
    public FrozenList createTracks(int index, TrackGroupInfo group, int[] supports) {
        int k = kind;
        Object extra = this.second;
        ListBuilder builder;
        MediaFormat trackFormat;
        TrackParameters settings = (TrackParameters) first;
        // Kind 25 builds video track infos; any other kind builds text track infos labelled with
        // the string in second.
        switch (k) {
            case 25: {
                // Entry at index of the int array in second, shared by every track the group
                // yields.
                int groupSupport = ((int[]) extra)[index];
                int maxWidth = settings.viewportWidth;
                int maxHeight = settings.viewportHeight;
                boolean orientationMayChange = settings.viewportOrientationMayChange;
                int maxPixels;
                // If either viewport dimension is unbounded, no limit applies and maxPixels stays
                // at Integer.MAX_VALUE.
                if (maxWidth != Integer.MAX_VALUE && maxHeight != Integer.MAX_VALUE) {
                    maxPixels = Integer.MAX_VALUE;
                    // Finds the smallest track pixel count that still fills at least 98% of the
                    // viewport-fitted size. Example: a 1920x1080 viewport and a 1920x1080 track
                    // give point 1920x1080, so the track qualifies and maxPixels becomes
                    // 2,073,600. A 1280x720 track also maps to 1920x1080, but 1280 is below 1881,
                    // so it does not qualify.
                    for (int t = 0; t < group.length; t++) {
                        trackFormat = group.formats[t];
                        int width = trackFormat.width;
                        int height = trackFormat.height;
                        // Tracks with an unknown or zero size are skipped here.
                        if (width > 0 && height > 0) {
                            int boundWidth;
                            int boundHeight;
                            // When the viewport may rotate and the track's landscape or portrait
                            // shape differs from the viewport's, the bounds are swapped before
                            // fitting.
                            if (orientationMayChange && (width > height) != (maxWidth > maxHeight)) {
                                boundWidth = maxHeight;
                                boundHeight = maxWidth;
                            } else {
                                boundWidth = maxWidth;
                                boundHeight = maxHeight;
                            }
                            // Scales the track's aspect ratio to the largest size within the
                            // bounds, limited by width when the track is relatively wider and by
                            // height otherwise, rounding the other side up.
                            Point point = width * boundHeight >= height * boundWidth ? new Point(boundWidth, IntegerMath.divideRoundingUp(height * boundWidth, width)) : new Point(IntegerMath.divideRoundingUp(width * boundHeight, height), boundHeight);
                            int pixels = trackFormat.width * trackFormat.height;
                            if (width >= ((int) (point.x * 0.98f)) && height >= ((int) (point.y * 0.98f)) && pixels < maxPixels) {
                                maxPixels = pixels;
                            }
                        }
                    }
                } else {
                    maxPixels = Integer.MAX_VALUE;
                }
                builder = ListFactory.builder();
                for (int t = 0; t < group.length; t++) {
                    trackFormat = group.formats[t];
                    int width = trackFormat.width;
                    int height = trackFormat.height;
                    // A width or height of -1 marks an unknown size, which gives a pixelCount of
                    // -1.
                    int pixelCount = (width == -1 || height == -1) ? -1 : width * height;
                    // If no limit was found, every track is marked within it; otherwise only
                    // tracks of known size no larger than maxPixels are. In the example, 1280x720
                    // is within the limit and 3840x2160 is not.
                    builder.add(new VideoTrackInfo(index, group, t, settings, supports[t], groupSupport, maxPixels == Integer.MAX_VALUE || (pixelCount != -1 && pixelCount <= maxPixels)));
                }
                return builder.build();
            }
            default: {
                String str = (String) extra;
                builder = ListFactory.builder();
                for (int t = 0; t < group.length; t++) {
                    builder.add(new TextTrackInfo(index, group, t, settings, supports[t], str));
                }
                return builder.build();
            }
        }
    }

    public void c(Bitmap bitmap) {
        r11.a((o11) first, (r11) this.second, bitmap);
    }

    @Override
    public MediaDataSource createDataSource_2() {
        int k = kind;
        Object first = this.first;
        String str = (String) second;
        // Kind 6 builds the source from the player's d field without storing it; other kinds also
        // store the new source in the player's r field before returning it.
        switch (k) {
            case 6:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.d_2 player = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.d_2) first;
                return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.f_2(str, (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i_2) player.d);
            default:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.i_2 videoPlayer = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.i_2) first;
                return videoPlayer.r = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.f_2(str, videoPlayer.d);
        }
    }

    public void initAnalytics() {
        com.facebook.internal.n_2 appSettings = (com.facebook.internal.n_2) this.first;
        String str = (String) second;
        // Skips all work when AppIndexer is already listed in ClickGuard.crashingObjects.
        // Throwables below go to ClickGuard.handleThrowable for the class or object that raised
        // them instead of escaping.
        Class cls = !ClickGuard.crashingObjects.contains(AppIndexer.class) ? AppIndexer.class : null;
        if (cls == null) {
            return;
        }
        try {
            boolean enabledInSettings = appSettings != null && appSettings.f;
            final com.facebook.m_2 sdk = com.facebook.m_2.a;
            final com.facebook.d0_2 userSettings = com.facebook.d0_2.a;
            boolean enabledByUser = false;
            if (!ClickGuard.crashingObjects.contains(com.facebook.d0_2.class)) {
                try {
                    // A throwable here leaves enabledByUser false.
                    com.facebook.d0_2.a.e();
                    enabledByUser = com.facebook.d0_2.g.a();
                } catch (Throwable th) {
                    ClickGuard.handleThrowable(com.facebook.d0_2.class, th);
                }
            }
            // Indexing starts only when the settings flag and the user setting are both true; a
            // null settings object counts as disabled.
            if (enabledInSettings && enabledByUser) {
                final AppIndexer indexer = AppIndexer.INSTANCE;
                if (ClickGuard.crashingObjects.contains(indexer)) {
                    return;
                }
                try {
                    // The static started flag is set before submitting, so later calls return
                    // without submitting another task.
                    if (AppIndexer.started) {
                        return;
                    }
                    AppIndexer.started = true;
                    com.facebook.m_2.c().execute(new AppIndexerTask(str, 0));
                } catch (Throwable th) {
                    ClickGuard.handleThrowable(indexer, th);
                }
            }
        } catch (Throwable th) {
            ClickGuard.handleThrowable(cls, th);
        }
    }

    @Override
    public Object runInTrace(ListStateHolder container) {
        String str = (String) second;
        ComponentDefinition definition = (ComponentDefinition) first;
        // Trace.endSection runs in finally, so the section is closed even when the factory throws.
        try {
            Trace.beginSection(str);
            return definition.factory.runInTrace(container);
        } finally {
            Trace.endSection();
        }
    }

    @Override
    public void invoke(Object listener) {
        int k = kind;
        Object payload = this.second;
        Object target = this.first;
        // Kinds 15 to 24, except 19, pass the payload to the za0.a overload for its type; any
        // other kind records a loaded media format.
        switch (k) {
            case 15:
                za0.a((id_2) target, (tr1) payload, (kd_2) listener);
                break;
            case 16:
                za0.a((id_2) target, (List) payload, (kd_2) listener);
                break;
            case 17:
                za0.a((id_2) target, (bd2) payload, (kd_2) listener);
                break;
            case 18:
                za0.a((id_2) target, (xc2) payload, (kd_2) listener);
                break;
            case 20:
                za0.a((id_2) target, (rk1) payload, (kd_2) listener);
                break;
            case 21:
                za0.a((id_2) target, (tf0) payload, (kd_2) listener);
                break;
            case 22:
                za0.a((id_2) target, (a73) payload, (kd_2) listener);
                break;
            case 23:
                za0.a((id_2) target, (y10) payload, (kd_2) listener);
                break;
            case 24:
                za0.a((id_2) target, (fh3) payload, (kd_2) listener);
                break;
            default:
                PlaybackEventInfo eventInfo = (PlaybackEventInfo) target;
                LoadedMediaData loadData = (LoadedMediaData) payload;
                PlaybackMetricsListener metricsListener = (PlaybackMetricsListener) listener;
                // These getClass calls act only as null checks.
                metricsListener.getClass();
                PeriodId periodId = eventInfo.periodId;
                // Without a period id, nothing is recorded.
                if (periodId != null) {
                    androidx.media3.common.b mediaFormat = loadData.format;
                    mediaFormat.getClass();
                    SessionIdProvider sessionIds = metricsListener.sessionIds;
                    PlaybackTimeline timeline = eventInfo.timeline;
                    periodId.getClass();
                    String sessionId = sessionIds.getSessionId(timeline, periodId);
                    h_2 pendingFormat = new h_2(mediaFormat, sessionId, false, 20);
                    int trackType = loadData.trackType;
                    // Track type 1 fills the audio slot, type 3 the text slot, and both 0 and 2
                    // the video slot; other types are ignored. Each new load replaces the earlier
                    // pending format for its slot.
                    if (trackType == 0) {
                        metricsListener.pendingVideoFormat = pendingFormat;
                    } else if (trackType == 1) {
                        metricsListener.pendingAudioFormat = pendingFormat;
                    } else if (trackType == 2) {
                        metricsListener.pendingVideoFormat = pendingFormat;
                    } else if (trackType == 3) {
                        metricsListener.pendingTextFormat = pendingFormat;
                    }
                }
                break;
        }
    }

    @Override
    public void onComplete(Task task) {
        Object argument = this.second;
        int k = kind;
        Object target = first;
        // Kind 1 hands the completed task and the activity to the review flow; other kinds pass
        // the Intent in second to the target and ignore the task.
        switch (k) {
            case 1:
                ShareHelper.handleReviewFlow((com.google.android.play.core.review.b) target, (Activity) argument, task);
                break;
            default:
                ((com.google.firebase.messaging.f_2) target).a((Intent) argument);
                break;
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        PlayPassManager.checkPlayPass((PlayPassManager) this.first, (f9_2) this.second, billingResult, list);
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 3: {
                IlrdSubscriptionState ilrdSubscriptionState = (IlrdSubscriptionState) first;
                ExecutorService executorService = (ExecutorService) second;
                ilrdSubscriptionState.getClass();
                // A failed task becomes a failed task carrying its exception, or an
                // ExecutionException wrapping a RuntimeException when it has none.
                if (!task.isSuccessful()) {
                    return Tasks.forException(task.getException() != null ? task.getException() : new ExecutionException(new RuntimeException("Unexpected Error")));
                }
                String result = (String) task.getResult();
                // Fetches the installation token on a new single-thread executor with named
                // threads, then continues with a kind 4 callback that carries the string result,
                // and finishes on the executor held in second.
                return ((InstallationsService) ilrdSubscriptionState.installations).getToken().continueWithTask(Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-Messaging-Network-Io")), new DispatchingCallback(4, ilrdSubscriptionState, result)).continueWith(executorService, new com.facebook.h_2(result));
            }
            case 4: {
                IlrdSubscriptionState subscriptionState = (IlrdSubscriptionState) first;
                String str = (String) second;
                AppInstance appInstance = (AppInstance) subscriptionState.appInstance;
                if (!task.isSuccessful()) {
                    return Tasks.forException(task.getException() != null ? task.getException() : new ExecutionException(new RuntimeException("Unexpected Error")));
                }
                String token = ((InstallationToken) task.getResult()).value;
                // ensureActive is called before each read of the options.
                appInstance.ensureActive();
                AppOptions options = appInstance.options;
                String applicationId = options.applicationId;
                appInstance.ensureActive();
                String apiKey = options.apiKey;
                // The request gets the sender id, API key, application id, the string from the
                // kind 3 step and the installation token, in that order.
                String senderId = com.facebook.d_2.c(appInstance);
                return ((CloudMessagingClient) subscriptionState.cloudMessagingClient).register(new RegisterRequest(senderId, apiKey, applicationId, str, token, "22.0.1"));
            }
            default: {
                com.google.firebase.messaging.g_2 requests = (com.google.firebase.messaging.g_2) first;
                String key = (String) second;
                // The key is removed under the lock on requests, and the same task is returned so
                // callers still see its result or failure.
                synchronized (requests) {
                    ((KeyedMap) requests.b).remove(key);
                }
                return task;
            }
        }
    }

    /**
     * Sets the same fields as the first constructor, with the arguments in a different order.
     */
    public DispatchingCallback(String str, Object obj, int kind) {
        this.kind = kind;
        this.second = str;
        this.first = obj;
    }

    @Override
    public void a(Drawable drawable) {
        x21.a((x21) this.first, (p21) this.second, drawable);
    }

    @Override
    public void a(Object listener, yt0 yt) {
        ((za0) this.first).a((ed2) this.second, (kd_2) listener, yt);
    }

    @Override
    public void a(ak3 ak) {
        int k = kind;
        Object payload = this.second;
        Object target = this.first;
        // Kind 9 forwards the string and function to jd1.a; other kinds forward first as a qj0 to
        // qj0.a.
        switch (k) {
            case 9:
                jd1.a((String) payload, (Function1) target, ak);
                break;
            default:
                qj0.a((qj0) target, (String) payload, ak);
                break;
        }
    }

    @Override
    public void onIterationFinished(Object listener, EventFlags flags) {
        AnalyticsDispatcher dispatcher = (AnalyticsDispatcher) this.first;
        PlayerHandle player = (PlayerHandle) this.second;
        // Wraps the event flags with the dispatcher's eventTimes before handing them and the
        // player to the listener.
        h_2 events = new h_2(flags, dispatcher.eventTimes);
        ((PlaybackMetricsListener) listener).handleEvents(player, events);
    }
}
