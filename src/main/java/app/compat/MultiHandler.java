/*
 * Bundles many unrelated callback interfaces into one class whose behaviour is picked by the kind
 * code and whose single target field holds the object each callback works on. Most methods cast
 * target to the type they expect, so a handler must only be called through the interfaces that
 * match how it was built. The int constructor creates a fresh default container for a few kinds,
 * while the other constructors store a supplied object or build one from their arguments.
 * Callbacks cover layout and swipe gestures, delayed menu work, profile install results, ad
 * events, crash breadcrumbs, a settings continuation, bitmap caching and a chunked file download.
 */
package app.compat;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.core.view.f1_2;
import androidx.core.view.v0_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.dispatch3.HttpTransportDispatcher;
import app.codec.DataBuffer;
import app.telemetry.CrashTaskHandler;

import coil.memory.MemoryCache$Key;

import com.bytedance.sdk.component.mTK.phM.hDj;
import com.bytedance.sdk.component.mTK.phM.kft;
import com.bytedance.sdk.component.mTK.phM.mTK_2;
import com.bytedance.sdk.component.mTK.phM.tO;
import com.google.ads.interactivemedia.v3.internal.u9_2;
import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.vungle.ads.i2_2;
import com.vungle.ads.r0_2;
import com.vungle.mediation.VungleInterstitialAdapter;

import io.TypedDelegate;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import d4.ByteHolder;
import ud.BezierEasing;
import x.Swipeable;

import p.d3_2;
import p.h2_2;

public final class MultiHandler implements d3_2, ke.o_2, l6.c_2, m7.g_2, h2_2, o4.d_2, rf.e_2, b3.Sink, r0_2, ug.b, vg.a_2, SuccessContinuation, x.m_2, tO
{
    /**
     * Within this class it is read by the int constructor and by performAction, where 16 selects
     * the swipe-dismiss branch.
     */
    public final int kind;
    /**
     * Its runtime type must match what the called method casts it to, otherwise a
     * ClassCastException is thrown; setBreadcrumbReceiver is the only method here that reassigns
     * it.
     */
    public Object target;

    /**
     * Builds a default target for kinds 13, 9, 18, 29, 4 and 11; any other kind, 0 included, gets
     * the wrapper around the shared no.c_2.h built in the default branch.
     */
    public MultiHandler(int kind)
    {
        this.kind = kind;
        switch (kind)
        {
            case 13:
                p1.u_2[] items = new p1.u_2[16];
                l0.e_2 mapping = new l0.e_2();
                // An empty list: b is the backing array with room for 16 entries and d the element
                // count, the same pair that dispatchPositionCallbacks reads as entries and count.
                mapping.b = items;
                mapping.d = 0;
                target = mapping;
                break;

            case 9:
                target = new ie.s_2(22);
                break;

            // Kind 18 pairs with setFlag, which casts target to je.e_2.
            case 18:
                target = new je.e_2(0);
                break;

            case 29:
                target = new ByteHolder(10);
                break;

            // Kind 4 pairs with diffLayoutStates, which keeps per-pointer state in this map.
            case 4:
                target = new LinkedHashMap();
                break;

            case 11:
                target = new ConcurrentHashMap();
                break;

            default:
                TimeUnit unit = TimeUnit.MINUTES;
                unit.getClass();
                no.c_2 shared = no.c_2.h;
                e1.a_2 wrapper = new e1.a_2(shared);
                target = wrapper;
                break;
        }

    }

    // Runs the queued callbacks of a qualifying node, clears its flag and recurses into its children.
    public static void dispatchPositionCallbacks(p1.u_2 node)
    {
        // Callbacks run only when O equals 3, M and L are both false and t is true; other nodes
        // still get the reset and recursion below.
        if (node.O == 3 && !node.M && !node.L && node.t)
        {
            l0.e_2 callbacks = node.I;
            if (callbacks != null)
            {
                int count = callbacks.d;
                if (count > 0)
                {
                    int index = 0;
                    Object[] entries = callbacks.b;
                    // The do-while is safe because count was checked to be positive; each entry is
                    // a Pair whose c is the listener and whose b is the argument passed to it.
                    do
                    {
                        Pair pair = (Pair) entries[index];
                        n1.n_2 listener = (n1.n_2) pair.c;
                        p1.a0_2 coordinator = (p1.a0_2) pair.b;
                        listener.j(coordinator);
                    } while (++index < count);
                }
            }
        }
        // J is cleared on every visited node whether or not callbacks ran, and the walk is
        // pre-order, so a parent's callbacks fire before any child's; recursion depth equals tree
        // depth.
        node.J = false;
        l0.e_2 children = node.l();
        int childCount = children.d;
        if (childCount > 0)
        {
            Object[] childArray = children.b;
            int childIndex = 0;
            do
            {
                p1.u_2 child = (p1.u_2) childArray[childIndex];
                dispatchPositionCallbacks(child);
            } while (++childIndex < childCount);
        }
    }

    /**
     * Produces an object with a "name" string and a "parameters" object holding each bundle entry,
     * e.g. name open with a=1 gives {"name":"open","parameters":{"a":1}}; a value JSONObject.put
     * rejects throws JSONException to the caller.
     */
    public static String bundleToJson(Bundle bundle, String name) throws JSONException
    {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet())
        {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    /**
     * Returns the a() result of the rf.d_2 target; with a null target it calls a_2.r() and then
     * returns null.
     */
    @Override
    public final Object getValue() {
        rf.d_2 delegate = (rf.d_2) target;
        if (delegate != null) {
            return delegate.a();
        }
        com.yandex.varioqub.protobuf.nano.a_2.r();
        return null;
    }

    @Override
    public final void onStateChanged(int i) {
    }

    /**
     * Requires a WindowManager target and hands its default display to the dispatcher.
     */
    @Override
    public final void onWindowAttached(HttpTransportDispatcher dispatcher) {
        dispatcher.updateFrameReleaseTime(((WindowManager) target).getDefaultDisplay());
    }

    /**
     * Stores the receiver that onEvent later reads. Level 3 is Log.DEBUG, so the message appears
     * only when debug logging is enabled for that tag.
     */
    @Override
    public final void setBreadcrumbReceiver(app.telemetry.o_2 receiver) {
        target = receiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public final void logDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Cancels only work posted with this menu as token, which is how onMenuItemSelected schedules
     * its delayed runnable; pending runnables for other menus stay queued.
     */
    @Override
    public final void removePendingCallbacks(o.l menu, MenuItem item) {
        ((o.f_2) target).g.removeCallbacksAndMessages(menu);
    }

    /**
     * Codes outside the listed ones, such as 9, log an empty message. Codes 6, 7 and 8 log at
     * error level with obj cast to Throwable, so obj must be a Throwable or null there; e.g. 7
     * logs RESULT_IO_EXCEPTION with its exception. Every code is then set as the result code of
     * the ProfileInstallReceiver target.
     */
    @Override
    public final void onInstallResult(int i, Object obj) {
        String message = "";
        switch (i) {
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", message, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", message);
        }
        ((ProfileInstallReceiver) target).setResultCode(i);
    }

    /**
     * Ignores the index and returns the x.u_2 target made by the float constructor (kind 25).
     */
    @Override
    public final Swipeable get(int i) {
        return (x.u_2) target;
    }

    @Override
    public final boolean performAction(View view) {
        int kind = this.kind;
        boolean result = true;
        switch (kind)
        {
            // Target must be a SwipeDismissBehavior; when its r(view) check fails the view is left
            // untouched and false is returned.
            case 16:
                SwipeDismissBehavior behavior = (SwipeDismissBehavior) target;
                boolean canSwipe = behavior.r(view);
                int rtl = 0;
                if (canSwipe)
                {
                    WeakHashMap registry = v0_2.a;
                    // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
                    if (view.getLayoutDirection() == 1)
                    {
                        rtl = 1;
                    }
                    int direction = behavior.d;
                    // Slide towards the start edge for the layout direction, otherwise towards the end.
                    boolean towardsStart = direction == 0 && rtl != 0 || direction == 1 && rtl == 0;
                    // Example: a 300 px wide view with direction 0 in RTL, or direction 1 in LTR,
                    // is shifted by -300; every other combination shifts it by +300. Either way it
                    // is then fully transparent.
                    int width = view.getWidth();
                    int offset = 0;
                    if (towardsStart) {
                        offset = -width;
                    } else {
                        offset = width;
                    }
                    view.offsetLeftAndRight(offset);
                    view.setAlpha(0.0F);
                } else {
                    result = false;
                }
                return result;
        }
        // Every other kind: view must be a ViewPager2 and target a BezierEasing whose e field is
        // the pager actually scrolled. The next item is the view's current item plus one, the
        // smooth scroll is skipped when that pager's s flag is false, and true is returned in both
        // cases.
        androidx.viewpager2.widget.b pager = (androidx.viewpager2.widget.b) view;
        BezierEasing owner = (BezierEasing) target;
        int nextItem = pager.getCurrentItem();
        nextItem = nextItem + 1;
        androidx.viewpager2.widget.b viewPager = (androidx.viewpager2.widget.b) owner.e;
        boolean scrollEnabled = viewPager.s;
        if (scrollEnabled) {
            viewPager.e(nextItem, true);
        }
        return true;
    }

    @Override
    public final void onMenuItemSelected(o.l menu, o.n_2 item) {
        o.f_2 popup = (o.f_2) target;
        o.e_2 next = null;
        // Passing null clears every pending callback and message on the handler, not only this
        // menu's, before anything new is scheduled.
        Handler handler = popup.g;
        handler.removeCallbacksAndMessages(null);
        ArrayList entries = popup.i;
        int size = entries.size();
        int index = 0;
        // Searches by identity for the entry whose b is this menu; index becomes -1 when none
        // matches, and then nothing is posted.
        while (true) {
            if (index < size) {
                if (menu == ((o.e_2) entries.get(index)).b) {
                    break;
                }
                index++;
            } else {
                index = -1;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        // The following entry is handed on, or null when the match is last; e.g. with three
        // entries and a match at index 2, next is null.
        int nextIndex = index + 1;
        if (nextIndex < entries.size()) {
            next = (o.e_2) entries.get(nextIndex);
        }
        // Posted with the menu as token 200 ms ahead on the uptime clock, so
        // removePendingCallbacks or a later call here can cancel it before it runs.
        handler.postAtTime(new f1_2(this, next, item, menu), menu, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final m7.a_2 getMemoryCache(MemoryCache$Key key) {
        return null;
    }

    /**
     * When enabled, passes i to a() of the je.e_2 target built for kind 18.
     */
    public final void setFlag(int i, boolean enabled) {
        je.e_2 flags = (je.e_2) target;
        if (enabled) {
            flags.a(i);
        } else {
            flags.getClass();
        }
    }

    /**
     * Pairs each pointer change in event.c with that pointer's last recorded pressed state from
     * the LinkedHashMap target, keyed by pointer id, and returns the combined map together with
     * the event.
     */
    public final u9_2 diffLayoutStates(l1.d_2 event, AndroidComposeView view) {
        LinkedHashMap previousStates = (LinkedHashMap) target;
        List changes = (List) event.c;
        int count = changes.size();
        LinkedHashMap changesById = new LinkedHashMap(count);
        int size = changes.size();
        for (int index = 0; index < size; index++) {
            long previousUptime;
            long previousPosition;
            boolean previousPressed;
            l1.o_2 change = (l1.o_2) changes.get(index);
            long pointerId = change.a;
            l1.n_2 previous = (l1.n_2) previousStates.get(new l1.l(pointerId));
            // A pointer with no stored state uses its current uptime and position as the previous
            // ones and counts as not pressed before.
            if (previous == null) {
                previousUptime = change.b_4;
                previousPosition = change.d;
                previousPressed = false;
            } else {
                previousUptime = previous.a;
                previousPressed = previous.c;
                // Stored positions are passed through view.w before use, while the fallback above
                // uses change.d as is.
                previousPosition = view.w(previous.b);
            }
            long id = change.a;
            changesById.put(new l1.l(id), new l1.m_2(id, change.b_4, change.d, change.e, previousUptime, previousPosition, previousPressed, change.f, change.h, change.i));
            long key = change.a;
            boolean pressed = change.e;
            // State is kept only while pressed: pointer 5 pressed in one event is stored and
            // reported with previousPressed false; in the next event it reports the stored values
            // with previousPressed true, and if released there its entry is removed.
            if (pressed) {
                previousStates.put(new l1.l(key), new l1.n_2(change.b_4, change.c, pressed));
            } else {
                previousStates.remove(new l1.l(key));
            }
        }
        return new u9_2(changesById, event);
    }

    @Override
    public final void onAdClicked(com.vungle.ads.c0_2 ad) {
        // Each ad callback forwards only when VungleInterstitialAdapter.k(adapter) returns a
        // listener, and passes the adapter rather than the Vungle ad.
        VungleInterstitialAdapter adapter = (VungleInterstitialAdapter) target;
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdClicked(adapter);
        }
    }

    @Override
    public final void onAdEnd(com.vungle.ads.c0_2 ad) {
        VungleInterstitialAdapter adapter = (VungleInterstitialAdapter) target;
        if (VungleInterstitialAdapter.k(adapter) != null) {
            // The ad ending is reported as a close.
            VungleInterstitialAdapter.k(adapter).onAdClosed(adapter);
        }
    }

    @Override
    public final void onAdFailedToLoad(com.vungle.ads.c0_2 ad, i2_2 error) {
        // The error is logged as a warning even when no listener is registered to receive it.
        AdError adError = VungleMediationAdapter.getAdError(error);
        Log.w(VungleMediationAdapter.TAG, adError.toString());
        VungleInterstitialAdapter adapter = (VungleInterstitialAdapter) target;
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdFailedToLoad(adapter, adError);
        }
    }

    @Override
    public final void onAdFailedToPlay(com.vungle.ads.c0_2 ad, i2_2 error) {
        // Play failures are only logged; no listener is notified.
        AdError adError = VungleMediationAdapter.getAdError(error);
        Log.w(VungleMediationAdapter.TAG, adError.toString());
    }

    @Override
    public final void onAdImpression(com.vungle.ads.c0_2 ad) {
    }

    @Override
    public final void onAdLeftApplication(com.vungle.ads.c0_2 ad) {
        VungleInterstitialAdapter adapter = (VungleInterstitialAdapter) target;
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdLeftApplication(adapter);
        }
    }

    @Override
    public final void onAdLoaded(com.vungle.ads.c0_2 ad) {
        VungleInterstitialAdapter adapter = (VungleInterstitialAdapter) target;
        if (VungleInterstitialAdapter.k(adapter) != null) {
            VungleInterstitialAdapter.k(adapter).onAdLoaded(adapter);
        }
    }

    @Override
    public final void onAdStart(com.vungle.ads.c0_2 ad) {
        VungleInterstitialAdapter adapter = (VungleInterstitialAdapter) target;
        if (VungleInterstitialAdapter.k(adapter) != null) {
            // The ad starting is reported as opened.
            VungleInterstitialAdapter.k(adapter).onAdOpened(adapter);
        }
    }

    @Override
    public final void onEvent(String name, Bundle bundle) {
        // With no receiver registered through setBreadcrumbReceiver the event is dropped.
        app.telemetry.o_2 receiver = (app.telemetry.o_2) target;
        if (receiver != null) {
            try {
                // The breadcrumb is the "$A$:" prefix followed by the JSON from bundleToJson; it
                // is queued together with the milliseconds elapsed since core.d.
                String breadcrumb = "$A$:" + bundleToJson(bundle, name);
                app.telemetry.p_2 core = receiver.a;
                long elapsed = System.currentTimeMillis() - core.d;
                core.p.a.b(new app.telemetry.n_2(core, elapsed, breadcrumb));
            } catch (JSONException e) {
                // A serialisation failure only logs a warning and nothing is recorded.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public final void phM(mTK_2 call, IOException exception) {
        // Transport failures report code 30000 with the exception's message; the response handler
        // below uses 30001 for read or write errors, 30002 for a null response and 30003 for a
        // missing body stream.
        x8.a_2.c((x8.a_2) target, 30000, exception.getMessage());
    }

    // Streams the response body into the target file, writing once per full buffer or at the end of the content.
    @Override
    public final void phM(mTK_2 call, kft response) {
        x8.a_2 download = (x8.a_2) target;
        if (response != null) {
            InputStream stream = null;
            hDj body = null;
            try {
                try {
                    download.h = response.Hk();
                    // h records whether the response succeeded; on failure the response's tO() and
                    // ojX() values are reported and nothing is written, but cleanup still runs.
                    if (!download.h) {
                        x8.a_2.c(download, response.tO(), response.ojX());
                    } else {
                        body = response.xx();
                        if (download.h && body != null) {
                            // a becomes the final expected length: the body's phM() plus the
                            // starting offset e, so writing resumes at e and a - e bytes are
                            // expected.
                            download.a = body.phM() + download.e;
                            stream = body.tO();
                        }
                        if (stream != null) {
                            // Each outer pass refills the buffer from length 0, and a read never
                            // asks for more than the room left, so length stays within 8192.
                            byte[] buffer = new byte[8192];
                            long offset = download.e;
                            long total = 0;
                            readLoop:
                            while (true) {
                                int length = 0;
                                while (true) {
                                    int read = stream.read(buffer, length, 8192 - length);
                                    // End of stream: any bytes still buffered are written at the
                                    // current offset before leaving both loops.
                                    if (read == -1) {
                                        if (length > 0) {
                                            synchronized (download.b_4) {
                                                download.i.seek(offset);
                                                download.i.write(buffer, 0, length);
                                            }
                                        }
                                        download.j.GK();
                                        break readLoop;
                                    }
                                    length += read;
                                    total += (long) read;
                                    // Flushes when the running total reaches a multiple of 8192 or
                                    // all expected bytes have arrived; e.g. 10000 expected from e
                                    // = 0 writes 8192 bytes at offset 0, then 1808 bytes at offset
                                    // 8192.
                                    boolean flush = total % 8192 == 0 || total == download.a - download.e;
                                    download.j.SMe();
                                    download.j.GK();
                                    if (flush) {
                                        // Seek and write use one shared RandomAccessFile, so the
                                        // pair runs under the b_4 lock to stop another writer
                                        // holding that lock from moving the file pointer in
                                        // between.
                                        synchronized (download.b_4) {
                                            RandomAccessFile file = download.i;
                                            int position = Long.valueOf(offset).intValue();
                                            download.j.SMe();
                                            try {
                                                file.seek(position);
                                                file.write(buffer, 0, length);
                                            } catch (Throwable e) {
                                                // A failed write reports 30001 and stops reading;
                                                // the streams are still closed in finally.
                                                x8.a_2.c(download, 30001, e.getMessage());
                                                break readLoop;
                                            }
                                            // offset advances only after a successful write, and
                                            // the break lets the next pass start with an empty
                                            // buffer.
                                            offset += (long) length;
                                        }
                                        break;
                                    }
                                }
                            }
                        } else {
                            x8.a_2.c(download, 30003, "input_stream is empty");
                        }
                    }
                } catch (Throwable th) {
                    x8.a_2.c(download, 30001, th.getMessage());
                }
            } finally {
                // Stream, body and response are closed in that order, and x8.a_2.a runs only when
                // the response succeeded and c.length() equals a; any exception during this
                // cleanup is swallowed.
                try {
                    if (stream != null) {
                        stream.close();
                    }
                    if (body != null) {
                        body.close();
                    }
                    response.close();
                    if (download.h && download.c.length() == download.a) {
                        x8.a_2.a(download);
                    }
                } catch (Throwable ignored) {
                }
            }
            return;
        }
        // A null response reports 30002 without touching the file.
        x8.a_2.c(download, 30002, "response is empty");
    }

    @Override
    public final Task then(Object obj) {
        // A null settings result only logs a warning and yields a task completed with null,
        // skipping the steps below.
        eh.c_2 settings = (eh.c_2) obj;
        CrashTaskHandler handler = (CrashTaskHandler) this.target;
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return Tasks.forResult(null);
        }
        app.telemetry.l controller = (app.telemetry.l) handler.secondary;
        app.telemetry.l.a(controller);
        controller.m.p(null, controller.e.a);
        // trySetResult leaves q unchanged if it is already complete, so repeated runs do not
        // throw; both paths return a task already completed with null.
        controller.q.trySetResult(null);
        return Tasks.forResult(null);
    }

    /**
     * Forwards to the DataBuffer target, adding a fourth value computed from the bitmap by d_2.t.
     */
    @Override
    public final void storeBitmap(MemoryCache$Key key, Bitmap bitmap, Map extras) {
        ((DataBuffer) target).putBitmap(key, bitmap, extras, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.d_2.t(bitmap));
    }

    /**
     * No default is built: target is stored as given and must match the interfaces this handler is
     * used through; ToolbarActionBar passes itself with kind 0.
     */
    public MultiHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 23: target is a chain of wrappers made by bg.g_2.b around a loader built from the
     * context and a default provider.
     */
    public MultiHandler(Context context) {
        kind = 23;
        androidx.emoji2.text.k_2 fontLoader = new androidx.emoji2.text.k_2(context, (byte) 0);
        bg.g_2 defaultProvider = bg.g_2.b(wf.j_2.b);
        wf.c_2 loaderWrapper = new wf.c_2(fontLoader);
        bg.g_2 combinedProvider = bg.g_2.b(new l1.d_2(fontLoader, defaultProvider, loaderWrapper));
        target = bg.g_2.b(new TypedDelegate(combinedProvider, 24));
    }

    /**
     * target stays null, which getValue and onEvent handle; other methods need it set first, for
     * example by setBreadcrumbReceiver. z is not stored.
     */
    public MultiHandler(int kind, boolean z) { this.kind = kind; }

    public MultiHandler(EditText editText) {
        kind = 8;
        target = new l1.d_2(editText);
    }

    /**
     * Kind 10: only uuid is kept; i, data and uuids are ignored.
     */
    public MultiHandler(UUID uuid, int i, byte[] data, UUID[] uuids) {
        kind = 10;
        target = uuid;
    }

    /**
     * Kind 25: target is the x.u_2 built from value and 0.01f that get returns.
     */
    public MultiHandler(float value) {
        kind = 25;
        target = new x.u_2(value, 0.01f);
    }
}
