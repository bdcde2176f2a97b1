/*
 * Packs many different deferred calls into one Runnable type: the mode fixed at construction picks
 * a switch branch, which casts target and payload to that branch's types and acts on them. Most
 * branches forward both objects to a static method of another class. A few do the work inline:
 * swapping a renderer's surface, posting an update or a consent action, sending a report, or
 * finishing a scheduled job. Because both fields are typed as Object, the caller must pair each
 * mode with matching objects, and a mismatch throws ClassCastException only when run executes.
 * Modes outside 0 to 28 resume a CancellableContinuation.
 */
package app.dispatch4;

import app.core.Acceptor;

import android.app.ApplicationExitInfo;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.lormetix.adn.ads.LormeTixAdError;
import com.lormetix.adn.r.d_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.inmobi.media.C8;
import com.inmobi.media.E0;
import com.inmobi.media.Q0;
import com.inmobi.media.Q5;
import com.inmobi.media.Q7;
import com.inmobi.media.Ya;
import com.inmobi.media.a1_2;
import com.inmobi.media.ac_2;
import com.inmobi.media.b2_2;
import com.inmobi.media.b6_2;
import com.inmobi.media.d2_2;
import com.inmobi.media.d9_2;
import com.inmobi.media.f5_2;
import com.inmobi.media.g6_2;
import com.inmobi.media.h1_2;
import com.inmobi.media.h6_2;
import com.inmobi.media.h7_2;
import com.inmobi.media.i2_2;
import com.inmobi.media.k_2;
import com.inmobi.media.l6_2;
import com.inmobi.media.pa_2;
import com.inmobi.media.pb_2;
import com.inmobi.media.q8_2;
import com.inmobi.media.qa_2;
import com.inmobi.media.qb_2;
import com.inmobi.media.r1_2;
import com.inmobi.media.t8_2;
import com.inmobi.media.u2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.unity3d.services.store.core.api.Store;

import io.appmetrica.analytics.idsync.impl.n_2;
import io.appmetrica.analytics.idsync.internal.model.RequestConfig;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import host.Host;
import host.Listener2;
import engine.Module;
import engine.Core;
import engine.Update;
import util.Log;
import keys.Key;
import actions.Action;
import leases.Lease;
import render.Renderer;
import consent.Ticket;
import consent.ConsentFormCallback;
import values.Value;
import delivery.Outcome;
import delivery.Receiver;
import messages.Message;
import reporting.Registry;
import reporting.Sender;

import continuation.CancellableContinuation;

// Runs one of several deferred actions, selected by mode, on a target and a payload.
public final class MultiDispatchTask implements Runnable {
    public final Object payload;
    public final Object target;
    public final int mode;

    /**
     * Fixed to mode 5, which hands the intent and the context to ac_2.a in that reversed argument
     * order; this constructor cannot reach any other branch.
     */
    public MultiDispatchTask(Context context, Intent intent) {
        this.mode = 5;
        this.payload = intent;
        this.target = context;
    }

    /**
     * General form: the mode picks the branch in run, and target and payload must have the types
     * that branch casts to. For example, mode 3 needs a Ya target and a String payload.
     */
    public MultiDispatchTask(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (mode) {
        case 0: Q0.a((Context) target, (Q0) payload); break;
        case 1: Q5.a((Q5) target, (E0) payload); break;
        case 2: Q7.a(target, (Q7) payload); break;
        case 3: Ya.a((Ya) target, (String) payload); break;
        case 4: a1_2.a((a1_2) target, (ApplicationExitInfo) payload); break;
        case 5: ac_2.a((Intent) payload, (Context) target); break;
        case 6: b6_2.a((b6_2) target, (C8) payload); break;
        case 7: d9_2.a((q8_2) target, (t8_2) payload); break;
        case 8: g6_2.a((g6_2) target, (d2_2) payload); break;
        case 9: h1_2.a((Context) target, (h1_2) payload); break;
        case 10: h7_2.a((b2_2) target, (h7_2) payload); break;
        case 11: l6_2.a((LinkedHashMap) target, (h6_2) payload); break;
        case 12: pb_2.a((pb_2) target, (qb_2) payload); break;
        case 13: qa_2.a((Function1) target, (pa_2) payload); break;
        case 14: r1_2.b((k_2) target, (String) payload); break;
        case 15: u2.a((i2_2) target, (f5_2) payload); break;
        case 16: Store.a((Integer) target, (String) payload); break;
        case 17: n_2.a((n_2) target, (RequestConfig) payload); break;
        case 18: { androidx.room.g0_2 owner = (androidx.room.g0_2) target; Runnable task = (Runnable) payload;
            // The finally block calls owner.a() even when the wrapped task throws, so that step is
            // never skipped; the exception still propagates out of run.
            try { task.run(); } finally { owner.a(); }
        break; }
        case 19: { Host host = (Host) target; Listener2 listener = (Listener2) payload;
            Module inner = host.module;
            int level = Log.level;
            Core core = inner.core;
            // The listener is recorded on the core before the Update is posted with code 25, so
            // the core already holds it by the time the posted message can be handled.
            core.pendingUpdate = listener;
            core.handler.post(25, new Update(listener));
        break; }
        case 20: { Host host = (Host) target; Lease lease = (Lease) payload;
            // The empty synchronized block waits until no other thread holds the lease's monitor.
            // It also makes writes done under that lock visible here before the lease is used
            // below.
            synchronized (lease) {}
            Module inner = host.module;
            int level = Log.level;
            ConsentFormCallback callback = inner.core.consent;
            // A ticket is built from the consent environment's key, then posted with code 1020
            // together with an Action that carries the same ticket, the lease and the tag 20.
            Ticket ticket = callback.createTicket((Key) callback.environment.key);
            callback.post(ticket, 1020, new Action(ticket, lease, 20));
        break; }
        case 21: InMobiSdk.c((SdkInitializationListener) target, (String) payload); break;
        case 22: { Renderer renderer = (Renderer) target; SurfaceTexture texture = (SurfaceTexture) payload;
            SurfaceTexture oldTexture = renderer.surfaceTexture;
            Surface oldSurface = renderer.surface;
            // Each new texture gets a fresh Surface. The renderer fields are replaced, and every
            // module is switched to the new surface, before the old pair is released, so no module
            // is left pointing at a released surface.
            Surface newSurface = new Surface(texture);
            renderer.surfaceTexture = texture;
            renderer.surface = newSurface;
            // Iterating a CopyOnWriteArrayList walks a snapshot, so modules added or removed on
            // other threads during this loop cause no ConcurrentModificationException.
            for (Module module : (CopyOnWriteArrayList<Module>) renderer.modules) { module.core.setSurface(newSurface); }
            // Both old values are null on the first swap, which is why each release is guarded.
            if (oldTexture != null) oldTexture.release();
            if (oldSurface != null) oldSurface.release();
        break; }
        case 23: ((Acceptor) target).accept((Outcome) payload); break;
        case 24: ((Receiver) target).deliver((Message) payload); break;
        case 25: d_2.c((d_2) target, (LormeTixAdError) payload); break;
        case 26: { String key = (String) target; String value = (String) payload;
            HashSet entries = Registry.entries;
            // The key and value are sent with an empty float array as the third argument.
            Sender.send(key, value, new float[0]);
        break; }
        case 27: LevelPlayNativeAd.e((LevelPlayNativeAd) target, (IronSourceError) payload); break;
        case 28: { JobService service = (JobInfoSchedulerService) target; JobParameters params = (JobParameters) payload;
            int value = JobInfoSchedulerService.b;
            // Passing false tells JobScheduler that this job is done and does not need to be
            // rescheduled.
            service.jobFinished(params, false);
        break; }
        // Every mode not listed above, including negative ones, resumes the continuation with the
        // payload and Unit.INSTANCE.
        default: ((CancellableContinuation) target).resume((Value) payload, Unit.INSTANCE); break;
        }
    }
}
