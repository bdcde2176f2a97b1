/*
 * Packs many small jobs into one Runnable whose kind, fixed at construction, picks the branch
 * run() takes, while target and payload carry the objects that branch casts and uses; a kind
 * paired with the wrong objects fails with a ClassCastException at run time. Kinds 4 and 12 drain
 * a serial queue through drainQueue, and kind 14 drains a bounded dispatcher in batches of
 * sixteen. Kinds 16 and 17 share a ServiceConnManager's pendingTasks list and bindingInProgress
 * flag: 16 runs or queues a task through connectThenRun, and 17 runs the queue once the binder
 * arrives. The other kinds forward one value to a callback, handler, storage writer or view, and
 * toString reports worker state only for kinds 4 and 12.
 */
package app.dispatch2;

import app.core.JsBridge;
import app.core.TypedHolder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.k1_2;
import androidx.recyclerview.widget.h_2;
import androidx.recyclerview.widget.v_2;

import app.oblanex.BundleUpdateTask;
import app.oblanex.BundleUpdater;
import app.oblanex.FileStorage;
import app.oblanex.IntentForwarder;
import app.oblanex.PackRecord;
import app.oblanex.PackUpdate;
import app.oblanex.RecordWriter;
import app.oblanex.SessionIndex;
import app.oblanex.UpdateWriter;

import auth.AuthenticationComponent;

import binding.BoundServiceConnection;

import com.facebook.d_2;
import com.google.ads.interactivemedia.v3.impl.data.InstrumentationData;
import com.google.ads.interactivemedia.v3.internal.a4_2;
import com.google.ads.interactivemedia.v3.internal.b4_2;
import com.google.ads.interactivemedia.v3.internal.ie_2;
import com.google.ads.interactivemedia.v3.internal.j0_2;
import com.google.ads.interactivemedia.v3.internal.j8_2;
import com.google.ads.interactivemedia.v3.internal.le_2;
import com.google.ads.interactivemedia.v3.internal.lf_2;
import com.google.ads.interactivemedia.v3.internal.m1_2;
import com.google.ads.interactivemedia.v3.internal.me_2;
import com.google.ads.interactivemedia.v3.internal.o8;
import com.google.ads.interactivemedia.v3.internal.p8;
import com.google.ads.interactivemedia.v3.internal.qa_2;
import com.google.ads.interactivemedia.v3.internal.r3_2;
import com.google.ads.interactivemedia.v3.internal.s3_2;
import com.google.ads.interactivemedia.v3.internal.x3_2;
import com.google.ads.interactivemedia.v3.internal.z9;
import com.google.android.gms.internal.playcore_hsdp.zzc;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.common.util.concurrent.a1_2;

import dispatching.BoundedDispatcher;
import dispatching.DispatchHelper;

import display.AdPresenter;
import display.VersionCallback;

import drag.DragHelper;

import errors.ErrorReporter;
import errors.ErrorType;

import fonts.TypefaceCallback;

import hsdp.HsdpClient;
import hsdp.ServiceConnManager;
import hsdp.SessionCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.logging.Level;

import kotlin.Unit;

import loading.LoadingPanel;

import logs.DebugLog;

import model.VersionInfo;

import nn.Dispatcher;
import nn.ScopeLauncher;
import nn.l;

import org.json.JSONObject;

import parsing.VersionParser;

import player.PlayerController;

import remote.HsdpService;
import remote.HsdpServiceProxy;

import serial.SerialExecutor;

import threading.MainThread;

import util.ValueConsumer;

/**
 * A runnable whose behaviour is selected by {@link #kind}; {@link #target} and
 * {@link #payload} hold the objects the selected task works on.
 */
public final class MultiTask implements Runnable {
    /**
     * Chooses the branch taken in run(), drainQueue() and toString(); it never changes after
     * construction.
     */
    public final int kind;
    /**
     * Not final because kinds 4, 12 and 14 replace it while running: the serial workers keep the
     * task now running here (null between tasks), and the kind 14 worker stores the next task to
     * run.
     */
    public Object target;
    /**
     * The object the chosen branch works on, such as the queue owner for kinds 4, 12 and 14 or the
     * player controller for kinds 21, 22 and the default branch.
     */
    public final Object payload;

    /**
     * Always builds a kind 13 task that keeps the behaviour's drag helper settling on the given
     * view; the boolean only selects this overload.
     */
    public MultiTask(SwipeDismissBehavior swipeDismissBehavior, View view, boolean marker) {
        this.kind = 13;
        this.payload = swipeDismissBehavior;
        this.target = view;
    }

    public MultiTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Used for the serial workers: target starts null, which toString reads as no task running,
     * and the executor goes in payload.
     */
    public MultiTask(Executor executor, int kind) {
        this.kind = kind;
        this.payload = executor;
    }

    /**
     * Same as the three-argument constructor with payload given first; the boolean only tells the
     * overloads apart.
     */
    public MultiTask(Object payload, Object target, boolean marker, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Runs payload at once if the manager holds a service and no binding is under way, queues it
     * if a binding is under way, and otherwise queues it and starts a new binding.
     */
    private final void connectThenRun() {
        ServiceConnManager manager = (ServiceConnManager) this.target;
        Runnable task = (Runnable) this.payload;
        // The binding path needs both no service and no binding in progress; a binding in progress
        // wins even when a service is already set.
        if (manager.service != null || manager.bindingInProgress) {
            if (manager.bindingInProgress) {
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "Waiting to bind to the service.");
                }
                // pendingTasks is also drained by the kind 17 branch, so every access locks on the
                // list itself.
                ArrayList waiting = manager.pendingTasks;
                synchronized (waiting) {
                    waiting.add(task);
                }
                return;
            }
            task.run();
            return;
        }
        if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
            Log.i("ServiceConnMgrImpl", "Initiate binding to the service.");
        }
        // The task is added before bindService is called, so it is already in the list whenever
        // the connected branch drains it.
        ArrayList queued = manager.pendingTasks;
        synchronized (queued) {
            queued.add(task);
        }
        // The connection is stored and bindingInProgress set before binding, so calls made while
        // the bind is pending take the waiting path instead of binding again.
        BoundServiceConnection connection = new BoundServiceConnection(manager, 2);
        manager.connection = connection;
        manager.bindingInProgress = true;
        // When binding cannot start, the flag is reset so a later call tries again, and every
        // queued task, this one included, is removed without running.
        if (!manager.context.bindService(manager.bindIntent, connection, 65)) {
            if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                Log.i("ServiceConnMgrImpl", "Failed to bind to the service.");
            }
            manager.bindingInProgress = false;
            ArrayList dropped = manager.pendingTasks;
            synchronized (dropped) {
                dropped.clear();
            }
        }
    }

    /**
     * Runs queued tasks until the queue is empty; the interrupt flag seen
     * between tasks is restored when the worker stops.
     */
    public void drainQueue() {
        // Kind 4 works on an a1_2 payload and every other kind on a SerialExecutor; the loops
        // match except that the first catches Exception from a task and the second only
        // RuntimeException.
        switch (this.kind) {
            case 4: {
                boolean interruptedDuringTask = false;
                boolean hasSetRunning = false;
                try {
                    while (true) {
                        synchronized (((a1_2) this.payload).c) {
                            // Setup happens once per call: if the queue is already RUNNING (4)
                            // this call leaves at once, otherwise it counts the run and claims the
                            // queue.
                            if (!hasSetRunning) {
                                if (((a1_2) this.payload).d == 4) {
                                    return;
                                }
                                ((a1_2) this.payload).e++;
                                ((a1_2) this.payload).d = 4;
                                hasSetRunning = true;
                            }
                            // Polling and the switch back to IDLE (1) happen under the same lock,
                            // so the queue is empty at the moment the state becomes IDLE.
                            this.target = (Runnable) ((a1_2) this.payload).c.poll();
                            if (this.target == null) {
                                ((a1_2) this.payload).d = 1;
                                return;
                            }
                        }
                        // Thread.interrupted() clears the flag before each task so one task's
                        // interrupt does not leak into the next, while the OR keeps a record to
                        // restore at the end.
                        interruptedDuringTask |= Thread.interrupted();
                        try {
                            ((Runnable) this.target).run();
                        } catch (Exception e) {
                            // A failing task is logged and the loop goes on; target names that
                            // task in the message and is then cleared so toString stops reporting
                            // it.
                            a1_2.g.a().log(Level.SEVERE, "Exception while executing runnable ".concat(((Runnable) this.target).toString()), e);
                        } finally {
                            this.target = null;
                        }
                    }
                } finally {
                    if (interruptedDuringTask) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            default: {
                boolean interruptedDuringTask = false;
                boolean hasSetRunning = false;
                try {
                    // For a queue holding A then B: the first pass claims the queue, polls and
                    // runs A, the second polls and runs B, and the third polls null, sets state 1
                    // and returns, so runCount rose by one for the whole drain.
                    while (true) {
                        synchronized (((SerialExecutor) this.payload).queue) {
                            if (!hasSetRunning) {
                                if (((SerialExecutor) this.payload).state == 4) {
                                    return;
                                }
                                ((SerialExecutor) this.payload).runCount++;
                                ((SerialExecutor) this.payload).state = 4;
                                hasSetRunning = true;
                            }
                            this.target = (Runnable) ((SerialExecutor) this.payload).queue.poll();
                            if (this.target == null) {
                                ((SerialExecutor) this.payload).state = 1;
                                return;
                            }
                        }
                        interruptedDuringTask |= Thread.interrupted();
                        try {
                            ((Runnable) this.target).run();
                        } catch (RuntimeException e) {
                            // Only RuntimeException is caught here; an Error leaves the loop and
                            // reaches the kind 12 handler in run().
                            SerialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable ".concat(((Runnable) this.target).toString()), e);
                        } finally {
                            this.target = null;
                        }
                    }
                } finally {
                    if (interruptedDuringTask) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        // Shared counter: kind 14 counts tasks run since it started and kind 17 uses it as the
        // list index.
        int i = 0;
        switch (this.kind) {
            case 0:
                SignalsListener listener = (SignalsListener) this.target;
                TypedHolder typedHolder = (TypedHolder) this.payload;
                HashMap hashMap = (HashMap) typedHolder.first;
                // An empty map means nothing was collected: a non-null text in second is reported
                // as a failure, otherwise success is reported with an empty string; a non-empty
                // map is sent as a JSON object string.
                if (hashMap.size() <= 0) {
                    String failure = (String) typedHolder.second;
                    if (failure != null) {
                        listener.onSignalsCollectionFailed(failure);
                        return;
                    } else {
                        listener.onSignalsCollected("");
                        return;
                    }
                }
                listener.onSignalsCollected(new JSONObject(hashMap).toString());
                return;
            case 1:
                k1_2 pending = (k1_2) this.payload;
                h_2 differ = (h_2) pending.g;
                // The new list is committed only when differ.g equals pending.c; otherwise this
                // result is dropped.
                if (differ.g == pending.c) {
                    List newList = pending.e;
                    v_2 diffResult = (v_2) this.target;
                    Runnable commitCallback = (Runnable) pending.f;
                    List previousList = differ.f;
                    // e gets the new list and f an unmodifiable view of it, while the previous f
                    // is kept to pass with the callback to differ.a after the diff result is
                    // applied.
                    differ.e = newList;
                    differ.f = Collections.unmodifiableList(newList);
                    diffResult.a(differ.a);
                    differ.a(previousList, commitCallback);
                    return;
                }
                return;
            case 2:
                com.google.ads.interactivemedia.v3.impl.c_2 session = (com.google.ads.interactivemedia.v3.impl.c_2) this.target;
                String key = (String) this.payload;
                j8_2 sender = session.c;
                d_2 tracker = sender.c;
                ConcurrentHashMap measurements = (ConcurrentHashMap) tracker.c;
                // result starts at ie_2.b and is replaced only when a measurement exists for key;
                // whether anything is sent depends only on result.a().
                le_2 result = ie_2.b;
                if (measurements.containsKey(key)) {
                    m1_2 measurement = ((p8) measurements.get(key)).a;
                    int i2 = tracker.a;
                    // The report copies tracker.a, the stored entry's b value and the built
                    // context, then the measurement after the extra data from tracker.e has been
                    // attached to it.
                    m1_2 reportBuilder = x3_2.s();
                    reportBuilder.b();
                    ((x3_2) reportBuilder.c).w(i2);
                    int i3 = ((p8) measurements.get(key)).b;
                    reportBuilder.b();
                    ((x3_2) reportBuilder.c).u(i3);
                    r3_2 contextBuilder = (r3_2) tracker.d;
                    reportBuilder.b();
                    ((x3_2) reportBuilder.c).t((s3_2) contextBuilder.c());
                    a4_2 extraBuilder = (a4_2) tracker.e;
                    measurement.d((b4_2) extraBuilder.c());
                    reportBuilder.b();
                    ((x3_2) reportBuilder.c).v((b4_2) measurement.c());
                    result = new me_2((x3_2) reportBuilder.c());
                }
                if (result.a()) {
                    j0_2 report = (x3_2) result.b();
                    InstrumentationData.Component component = InstrumentationData.Component.LATENCY_MEASUREMENT_TRACKER;
                    InstrumentationData.Method method = InstrumentationData.Method.FLUSH_LATENCY_MEASUREMENT;
                    // The serialized report is Base64 encoded with flags 0 and sent with the
                    // current time, and only then is the entry removed from the map.
                    sender.e(InstrumentationData.createForLatencyMeasurement(System.currentTimeMillis(), component, method, Base64.encodeToString(report.b(), 0)));
                    ((ConcurrentHashMap) tracker.c).remove(key);
                    return;
                }
                return;
            case 3:
                JsBridge bridge = (JsBridge) this.target;
                com.google.ads.interactivemedia.v3.impl.b message = (com.google.ads.interactivemedia.v3.impl.b) this.payload;
                // A message is sent only when bridge.webView.a() is true and a messenger is set;
                // otherwise its text goes to qa_2.y.
                if (((le_2) bridge.webView).a()) {
                    o8 messenger = (o8) bridge.messenger;
                    if (messenger != null) {
                        lf_2 fields = new lf_2();
                        // type and sid are always written; data and replyToMessageId only when
                        // they are non-null.
                        fields.a("type", message.d);
                        fields.a("sid", message.c);
                        Object data = message.b;
                        if (data != null) {
                            fields.a("data", data);
                        }
                        String replyTo = message.e;
                        if (replyTo != null) {
                            fields.a("replyToMessageId", replyTo);
                        }
                        // message.a is quoted as the first argument and the fields, passed through
                        // messenger.a.d, form the second argument of a javascript: URL that calls
                        // receiveMessage.
                        bridge.loadJavaScript("javascript:adsense.mobileads.afmanotify.receiveMessage('" + message.a + "', " + messenger.a.d(fields.b()) + ");", null, null);
                        return;
                    }
                }
                qa_2.y("Attempted to send bridge message after cleanup: ".concat(message.toString()));
                return;
            // If drainQueue ends with an Error the state would stay RUNNING (4) and every later
            // drain would return at once, so it is reset to IDLE (1) under the queue lock before
            // the Error is rethrown.
            case 4:
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    synchronized (((a1_2) this.payload).c) {
                        ((a1_2) this.payload).d = 1;
                        throw e;
                    }
                }
            case 5:
                ((AdPresenter) this.payload).ad.show((Activity) this.target);
                return;
            case 6:
                AuthenticationComponent authComponent = (AuthenticationComponent) this.payload;
                // Default result of not connected and an empty string; it is kept when the
                // component is not connected or reading or parsing the version fails.
                VersionInfo versionInfo = new VersionInfo(false, "");
                if (authComponent.isConnected()) {
                    try {
                        String version = authComponent.service.version();
                        versionInfo = VersionParser.parse(new JSONObject(version));
                    } catch (Exception e) {
                        ErrorReporter.report(ErrorType.ONE_DT_GENERAL_ERROR, e);
                        Object[] args = {"IgniteAuthenticationComponent", e.toString()};
                        DebugLog.log("%s: resolveIgniteServiceVersion : unable to resolve version : %s", args);
                    }
                }
                // The field is set before the callback is posted, so the callback running on the
                // main thread finds the new value.
                authComponent.serviceVersion = versionInfo;
                MainThread.handler.post((VersionCallback) this.target);
                return;
            case 7:
                ((l) this.payload).F((Dispatcher) this.target, Unit.INSTANCE);
                return;
            case 8:
                BundleUpdater updater = (BundleUpdater) this.target;
                Bundle bundle = (Bundle) this.payload;
                SessionIndex sessionIndex = updater.sessionIndex;
                // The update runs through sessionIndex.runSynchronized, and the notifier is called
                // only when that returns true.
                if (((Boolean) sessionIndex.runSynchronized(new BundleUpdateTask(sessionIndex, bundle, 0))).booleanValue()) {
                    updater.notifier.notifyUpdated();
                    return;
                }
                return;
            case 9:
                ((IntentForwarder) this.target).handler.handleIntent((Intent) this.payload);
                return;
            case 10:
                RecordWriter recordWriter = (RecordWriter) this.target;
                PackRecord record = (PackRecord) this.payload;
                FileStorage fileStorage = recordWriter.storage;
                // Kinds 10 and 11 both pass versionCode, version and the name cast to String to
                // FileStorage.write, in that order.
                String name = (String) record.name;
                fileStorage.write(record.versionCode, record.version, name);
                return;
            case 11:
                UpdateWriter updateWriter = (UpdateWriter) this.target;
                PackUpdate update = (PackUpdate) this.payload;
                FileStorage updateStorage = updateWriter.storage;
                String updateName = (String) update.name;
                updateStorage.write(update.versionCode, update.version, updateName);
                return;
            // Same recovery as kind 4, applied to the SerialExecutor state.
            case 12:
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    synchronized (((SerialExecutor) this.payload).queue) {
                        ((SerialExecutor) this.payload).state = 1;
                        throw e;
                    }
                }
            case 13:
                // While the helper is still settling, the task reposts itself for the next
                // animation frame; it stops once continueSettling returns false or there is no
                // helper.
                DragHelper dragHelper = ((SwipeDismissBehavior) this.payload).a;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    ((View) this.target).postOnAnimation(this);
                    return;
                }
                return;
            case 14:
                try {
                    while (true) {
                        // A throwing task goes to ScopeLauncher.handleException, so the worker
                        // moves on to the next task.
                        try {
                            ((Runnable) this.target).run();
                        } catch (Throwable th) {
                            ScopeLauncher.handleException(kotlin.coroutines.g_2.b, th);
                        }
                        // A null from nextTask ends this worker.
                        Runnable next = ((BoundedDispatcher) this.payload).nextTask();
                        if (next == null) {
                            return;
                        }
                        this.target = next;
                        // After 16 tasks, hand the worker back to the dispatcher so other work gets a turn.
                        if (++i >= 16) {
                            // i is never reset, so once it reaches 16 the check repeats after
                            // every later task until the delegate needs a dispatch; then this same
                            // object is dispatched again and this call returns.
                            BoundedDispatcher dispatcher = (BoundedDispatcher) this.payload;
                            if (DispatchHelper.needsDispatch(dispatcher.delegate, dispatcher)) {
                                DispatchHelper.dispatch(dispatcher.delegate, dispatcher, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable th) {
                    // Anything escaping the loop, such as a throw from nextTask or the dispatch,
                    // lowers runningWorkers under workerLock before it is rethrown, so the count
                    // does not stay raised.
                    BoundedDispatcher failedDispatcher = (BoundedDispatcher) this.payload;
                    synchronized (failedDispatcher.workerLock) {
                        BoundedDispatcher.runningWorkers.decrementAndGet(failedDispatcher);
                    }
                    throw th;
                }
            case 15:
                LoadingPanel panel = (LoadingPanel) this.target;
                View view = (View) this.payload;
                Log.i("HsdpLoadingPanel", "hideLoading");
                // The view is removed only while it has a parent, a RuntimeException from the
                // window manager is logged, and panelView is cleared in every case.
                try {
                    if (view.getParent() != null) {
                        ((WindowManager) panel.windowManager).removeView(view);
                    }
                } catch (RuntimeException e) {
                    Log.e("HsdpLoadingPanel", "Error removing view from WindowManager", e);
                }
                panel.panelView = null;
                return;
            case 16:
                connectThenRun();
                return;
            case 17:
                BoundServiceConnection connection = (BoundServiceConnection) this.target;
                ServiceConnManager manager = (ServiceConnManager) connection.manager;
                // The raw binder becomes the service interface through binderConverter before the
                // death link uses it.
                manager.service = (IInterface) manager.binderConverter.asInterface((IBinder) this.payload);
                Log.i("ServiceConnMgrImpl", "notifyOnConnected");
                for (HsdpClient client : (CopyOnWriteArrayList<HsdpClient>) manager.listeners) {
                    Log.i("HsdpClientImpl", "HSDP bound service connected");
                }
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "linkToDeath");
                }
                // A failed linkToDeath is only logged; the connection is still treated as ready
                // below.
                try {
                    manager.service.asBinder().linkToDeath(manager.deathRecipient, 0);
                } catch (RemoteException e) {
                    Log.e("ServiceConnMgrImpl", "linkToDeath failed", e);
                }
                ServiceConnManager connectedManager = (ServiceConnManager) connection.manager;
                // bindingInProgress is cleared before the queue runs, so a connectThenRun call
                // made from a queued task finds the service set and runs at once instead of adding
                // to the list being iterated.
                connectedManager.bindingInProgress = false;
                synchronized (connectedManager.pendingTasks) {
                    ArrayList tasks = connectedManager.pendingTasks;
                    // size is read once, tasks run in the order they were queued, and the list is
                    // cleared while the lock is still held.
                    int size = tasks.size();
                    while (i < size) {
                        Object task = tasks.get(i);
                        i++;
                        ((Runnable) task).run();
                    }
                    connectedManager.pendingTasks.clear();
                }
                return;
            case 18:
                HsdpClient hsdpClient = (HsdpClient) this.target;
                Bundle sessionBundle = (Bundle) this.payload;
                try {
                    HsdpService service = (HsdpService) hsdpClient.connectionManager.service;
                    if (service != null) {
                        SessionCallback callback = hsdpClient.callback;
                        HsdpServiceProxy proxy = (HsdpServiceProxy) service;
                        // The bundle is written before the callback into the parcel from zza, and
                        // zzb sends it with code 4; with no service nothing is sent.
                        Parcel parcel = proxy.zza();
                        zzc.zzc(parcel, sessionBundle);
                        zzc.zzd(parcel, callback);
                        proxy.zzb(4, parcel);
                        return;
                    }
                    return;
                } catch (DeadObjectException e) {
                    Log.e("HsdpClientImpl", "hsdpService is dead", e);
                    return;
                } catch (RemoteException e) {
                    Log.e("HsdpClientImpl", "Failed to call hsdpService.endSession", e);
                    return;
                }
            case 19:
                z9 fontHolder = (z9) this.target;
                Typeface typeface = (Typeface) this.payload;
                TypefaceCallback fontCallback = (TypefaceCallback) fontHolder.c;
                // The typeface is dropped when no callback is set.
                if (fontCallback != null) {
                    fontCallback.onTypefaceLoaded(typeface);
                    return;
                }
                return;
            case 20:
                ((ValueConsumer) this.target).accept(this.payload);
                return;
            case 21:
                // prepareHandler runs first, and the message is skipped if the handler is still
                // null; kinds 21, 22 and the default branch differ only in message code and the
                // type of object sent from target.
                PlayerController.prepareHandler((PlayerController) this.payload);
                if (PlayerController.getHandler((PlayerController) this.payload) != null) {
                    PlayerController.getHandler((PlayerController) this.payload).obtainMessage(111, (SurfaceTexture) this.target).sendToTarget();
                    return;
                }
                return;
            case 22:
                PlayerController.prepareHandler((PlayerController) this.payload);
                if (PlayerController.getHandler((PlayerController) this.payload) != null) {
                    PlayerController.getHandler((PlayerController) this.payload).obtainMessage(110, (SurfaceHolder) this.target).sendToTarget();
                    return;
                }
                return;
            default:
                PlayerController.prepareHandler((PlayerController) this.payload);
                if (PlayerController.getHandler((PlayerController) this.payload) != null) {
                    PlayerController.getHandler((PlayerController) this.payload).obtainMessage(107, (com.bykv.vk.openvk.phM.phM.phM.tO.c_2) this.target).sendToTarget();
                    return;
                }
                return;
        }
    }

    @Override
    public String toString() {
        // Only the serial workers report their state; every other kind falls back to
        // Object.toString.
        switch (this.kind) {
            case 4:
                Runnable runnable = (Runnable) this.target;
                if (runnable != null) {
                    return "SequentialExecutorWorker{running=" + runnable + "}";
                }
                StringBuilder sb = new StringBuilder("SequentialExecutorWorker{state=");
                int i = ((a1_2) this.payload).d;
                // States map 1 to IDLE, 2 to QUEUING, 3 to QUEUED and 4 to RUNNING, and any other
                // value prints null; a drained queue with state 1 and no task gives
                // SequentialExecutorWorker{state=IDLE}.
                String state = i != 1 ? i != 2 ? i != 3 ? i != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE";
                sb.append(state);
                sb.append("}");
                return sb.toString();
            case 12:
                Runnable runnable2 = (Runnable) this.target;
                if (runnable2 != null) {
                    return "SequentialExecutorWorker{running=" + runnable2 + "}";
                }
                StringBuilder sb2 = new StringBuilder("SequentialExecutorWorker{state=");
                int i2 = ((SerialExecutor) this.payload).state;
                // Same mapping, read from the SerialExecutor state.
                String state2 = i2 != 1 ? i2 != 2 ? i2 != 3 ? i2 != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE";
                sb2.append(state2);
                sb2.append("}");
                return sb2.toString();
            default:
                return super.toString();
        }
    }
}
