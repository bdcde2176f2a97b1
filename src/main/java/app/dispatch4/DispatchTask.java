/*
 * Wraps one payload object and an action code so that a single Runnable type can carry many
 * unrelated jobs. When run, the payload is cast to the type that code expects and passed to a
 * static or instance method, so a payload of the wrong type fails with ClassCastException. Most
 * codes are one-line forwards. A few do their work inline: two countdowns, releasing a video
 * surface, settling a side sheet, scanning an activity's views for text, and refreshing a dropdown
 * icon.
 */
package app.dispatch4;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.net.Network;
import android.view.Surface;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.inmobi.media.A0;
import com.inmobi.media.aa_2;
import com.inmobi.media.cb;
import com.inmobi.media.dd_2;
import com.inmobi.media.k_2;
import com.inmobi.media.m3_2;
import com.inmobi.media.n2_2;
import com.inmobi.media.r1_2;
import com.inmobi.media.v1_2;
import com.inmobi.media.w4_2;
import com.inmobi.media.xd_2;
import com.inmobi.media.yd_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;

import codeless.ClickBinder;
import codeless.ScanState;
import codeless.ViewScanTask;
import codeless.ViewScanner;

import countdown.CountdownTask;

import drag.DragHelper;

import filter.ViewFilter;

import guard.ClickGuard;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.HashSet;

import jobs.RetryJob;

import latch.CountdownJob;

import org.json.JSONObject;

import periodic.PeriodicTask;

import player.SurfaceListener;

import queue.TaskQueue;

import sheet.State;

import textfield.DropdownDelegate;
import textfield.IconToggle;

import video.SurfaceOwner;

import views.RootViewFinder;

import work.MultiTask;

import workers.WorkCounter;
import workers.WorkerHolder;

/**
 * Runs one action on a single captured object, chosen by {@code kind}.
 */
public final class DispatchTask implements Runnable {
    public final int kind; public final Object payload;
    public DispatchTask(Object payload, int kind) { this.kind = kind; this.payload = payload; }
    /**
     * Any code outside 0 to 28, negatives included, falls to the default case, which treats the
     * payload as a WorkCounter.
     */
    @Override public final void run() { switch (kind) {
        case 0: aa_2.b((JSONObject)payload); break;
        case 1: com.inmobi.media.b.b((com.inmobi.media.b)payload); break;
        case 2: com.inmobi.media.c0_2.a((com.inmobi.media.c0_2)payload); break;
        case 3: cb.a((cb)payload); break;
        case 4: dd_2.a((dd_2)payload); break;
        case 5: m3_2.b((Network)payload); break;
        case 6: n2_2.a((WebView)payload); break;
        case 7: r1_2.b((k_2)payload); break;
        case 8: v1_2.a((v1_2)payload); break;
        case 9: w4_2.a((w4_2)payload); break;
        case 10: xd_2.a((yd_2)payload); break;
        case 11: com.inmobi.media.z0_2.a((A0)payload); break;
        case 12: ((com.lormetix.adn.o.f_2)payload).b(); break;
        case 13: { // count down; completes at zero, records a failure below zero
                final CountdownTask holder = (CountdownTask) payload;
                // Holding the lock makes the done check, the decrement and the completion one
                // step. With remaining at 1, a run brings it to 0 and calls complete. A run that
                // takes it from 0 to -1 stores an IllegalStateException as the failure instead of
                // completing.
                synchronized (holder.lock) {
                    if (!holder.done) {
                        holder.remaining--;
                        if (holder.remaining <= 0) {
                            if (holder.remaining < 0) {
                                IllegalStateException exception = new IllegalStateException();
                                synchronized (holder.lock) { holder.failure = exception; }
                            } else { holder.complete(); }
                        }
                    }
                }
        } break;
        case 14: { // count down; completes at zero, records a failure below zero
                final CountdownJob holder = (CountdownJob) payload;
                // Same countdown as code 13, applied to a CountdownJob.
                synchronized (holder.lock) {
                    if (!holder.done) {
                        holder.remaining--;
                        if (holder.remaining <= 0) {
                            if (holder.remaining < 0) {
                                IllegalStateException exception = new IllegalStateException();
                                synchronized (holder.lock) { holder.failure = exception; }
                            } else { holder.complete(); }
                        }
                    }
                }
        } break;
        case 15: { // detach and release the output surface
                final SurfaceOwner holder = (SurfaceOwner) payload;
                Surface surface = holder.surface;
                // Each listener's player drops the surface before the surface is released, so no
                // player is left holding a released surface.
                if (surface != null) {
                  for (SurfaceListener listener : holder.listeners) { listener.player.setVideoSurface(null); }
                }
                SurfaceTexture surfaceTexture = holder.surfaceTexture;
                if (surfaceTexture != null) { surfaceTexture.release(); }
                if (surface != null) { surface.release(); }
                // Nulling both fields means a second run finds nothing to release.
                holder.surfaceTexture = null;
                holder.surface = null;
        } break;
        case 16: {
                final State state = (State) payload;
                state.posted = false;
                SideSheetBehavior behavior = (SideSheetBehavior) state.behavior;
                DragHelper sheetDrag = behavior.i;
                // While the drag helper is still settling, settle is called again with the same
                // target state. Otherwise r is called with that state, but only when behavior.h
                // equals 2.
                if (sheetDrag != null && sheetDrag.isSettling()) {
                    state.settle(state.targetState);
                } else if (behavior.h == 2) {
                    behavior.r(state.targetState);
                }
        } break;
        case 17: InMobiUnifiedIdService.a((InMobiUserDataModel)payload); break;
        case 18: InMobiUnifiedIdService.b((InMobiUnifiedIdInterface)payload); break;
        case 19: ((com.lormetix.adn.r.c_2)payload).a(); break;
        case 20: {
                final ViewScanTask tracker = (ViewScanTask) payload;
                // The whole scan is skipped once ViewScanTask is in ClickGuard's disabled set.
                if (!ClickGuard.disabledClasses.contains(ViewScanTask.class)) {
                 // Exceptions during the scan are dropped silently. Any other Throwable is passed
                 // to ClickGuard.handle with this class.
                 try {
                  Reference<Activity> ref = tracker.activityRef;
                  // The activity comes from a reference and may already be gone. If it is gone, or
                  // no root view is found, nothing is scanned.
                  View rootView = RootViewFinder.findRootView(ref.get());
                  Activity activity = ref.get();
                  if (rootView != null && activity != null) {
                    ArrayList<View> views = ViewScanner.collectViews(rootView);
                    for (View view : views) {
                      if (ViewFilter.shouldSkip(view)) { continue; }
                      String viewText = ViewScanner.textOf(view);
                      // Only views whose text has 1 to 300 characters get a click binder. A view
                      // with an empty or 301-character label is skipped, as is any view ViewFilter
                      // rejects.
                      if (viewText.length() > 0 && viewText.length() <= 300) {
                        HashSet tracked = ScanState.tracked;
                        String localClassName = activity.getLocalClassName();
                        ClickBinder.attach(view, rootView, localClassName);
                      }
                    }
                  }
                 } catch (Exception ignored) {
                 } catch (Throwable t) { ClickGuard.handle(ViewScanTask.class, t); }
                }
        } break;
        case 21:
          ((IconToggle) payload).setShown(true); break;
        case 22: {
                final DropdownDelegate delegate = (DropdownDelegate) payload;
                // The popup state is read once and used for both the icon and the stored flag, so
                // the two always agree.
                boolean popupShowing = delegate.autoComplete.isPopupShowing();
                delegate.updateIcon(popupShowing);
                delegate.popupShowing = popupShowing;
        } break;
        case 23: LevelPlayNativeAd.c((LevelPlayNativeAd)payload); break;
        case 24: {
                // The queue is taken from field e of the payload and receives a MultiTask of code
                // 5 that wraps the same payload.
                final com.google.firebase.messaging.p_2 pubSubProxy = (com.google.firebase.messaging.p_2) payload;
                ((TaskQueue) pubSubProxy.e).enqueue(new MultiTask(pubSubProxy, 5));
        } break;
        case 25: RetryJob.run((RetryJob)payload); break;
        case 26: ((com.lormetix.adn.x.a_2)payload).b(); break;
        case 27: PeriodicTask.tick((PeriodicTask)payload); break;
        case 28: ((WorkerHolder)payload).worker.stop(); break;
        // The count is lowered by one without taking any lock.
        default: ((WorkCounter)payload).pending--; break;
    } }
}
