/*
 * Packs many small callbacks into a single Function1. The integer kind picks one branch of invoke.
 * That branch casts both the stored payload and the argument p1 to the types it expects. Most
 * branches run a side effect and return Unit. The others return a value: a String, a new
 * ViewGroup, the payload itself, or whatever the delegated call returns. A payload or argument
 * whose type does not match its kind fails with ClassCastException when invoked, not when built.
 */
package app.net

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.ui.platform.k2_2

import com.ironsource.rh_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.k1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.f1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.u0_2

import go.o1_2
import qn.p1_2

import java.io.IOException

import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * The payload is captured when the object is built, and kind fixes how invoke reads it for the
 * object's whole life.
 */
class DispatchLambda(
    val payload: Any,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * The owner argument is dropped, and the adapter is stored as payload with kind 16, so invoke
     * later passes it to v_2.a next to the argument list.
     */
    constructor(
        owner: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.v_2,
        adapter: com.moloco.sdk.common_adapter_internal.a_2,
    ) : this(adapter, 16)

    /**
     * Any kind not listed, including negative values, falls through to the final map-entry branch
     * instead of failing.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> run {
            val sb = payload as StringBuilder
            val b = p1 as Byte
            val intb = b.toInt()
            // A space becomes "%20" rather than '+'. Bytes in either literal set are written as
            // their char, and every other byte goes through percentEncode.
            if (intb == 0x20) sb.append("%20")
            else if (b in PercentEncoder.literalBytes || b in PercentEncoder.extraLiteralBytes) sb.append(intb.toChar())
            else sb.append(PercentEncoder.percentEncode(b))
            Unit
        }
        1 -> run {
            val cls = payload as bo.e_2
            val builder = p1 as eo.a_2
            com.facebook.appevents.n_2.d0(kotlin.jvm.internal.o0_2.a)
            eo.a_2.a(builder, "type", o1_2.b)
            // For a class whose simpleName is Foo, the serial name built here is
            // "kotlinx.serialization.Polymorphic<Foo>".
            eo.a_2.a(
                builder,
                "value",
                bm.i_2.n(
                    "kotlinx.serialization.Polymorphic<" + cls.a.simpleName + ">",
                    eo.h_2.c,
                    *emptyArray<SerialDescriptor>()
                )
            )
            builder.b = cls.b
            Unit
        }
        2 -> run {
            val sessionStore = payload as ci.l0_2
            val corr = p1 as i3.b
            // The corruption is logged and not rethrown, and the new ci.k0_2 built on the next
            // line becomes this callback's return value.
            Log.w("FirebaseSessions", "CorruptionException in session data DataStore", corr)
            ci.k0_2(sessionStore.a.a(null), null, null)
        }
        3 -> com.ironsource.sdk.controller.v_2.l(payload as com.ironsource.sdk.controller.v_2, p1 as rh_2)
        4 -> y3.b.d(payload as com.moloco.sdk.acm.db.j_2, p1 as tm.c_2)
        5 -> run {
            val reporter = payload as com.moloco.sdk.internal.error.crash.anr.g_2
            val error = p1 as IOException
            // After the warning, the tag "anr_trace" is passed to the reporter's e.b, so the
            // partial trace is still handled rather than lost.
            MolocoLogger.warn("AppExitInfoAnrReporter", "ANR trace truncated \u2014 reporting the threads read so far", error)
            reporter.e.b("anr_trace")
            Unit
        }
        6 -> run {
            (payload as u0_2).a(p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d_2)
            Unit
        }
        7 -> ln.d_2((payload as k1_2).l.a())
        8 -> run {
            val image = payload as a1.c_2
            val scope = p1 as c1.d_2
            val bitmap: Bitmap = image.a
            val tileWidth = bitmap.width.toFloat()
            val tileHeight = bitmap.height.toFloat()
            // The tile size comes from the bitmap, and width and height come from the same
            // scope.k() value.
            val width = z0.e_2.d(scope.k())
            val height = z0.e_2.b(scope.k())
            // Tile the bitmap across the whole draw area
            var x = 0f
            // Tiles start at the origin and step by whole bitmap sizes, so the last row and column
            // may run past the edge. A 100x50 bitmap on a 250x120 area is drawn at x 0, 100 and
            // 200 and y 0, 50 and 100, which makes nine draws.
            while (x < width) {
                var y = 0f
                while (y < height) {
                    scope.m(image, com.facebook.appevents.n_2.G(x, y), c1.f_2.b)
                    y += tileHeight
                }
                x += tileWidth
            }
            Unit
        }
        9 -> run {
            val renderer = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c_2
            val url = p1 as String
            val signals = renderer.f
            // The ClickThrough value goes to nn.f0_2.y first, and only after that is the url
            // handed to signals.e. When e is null the url is dropped.
            nn.f0_2.y(
                signals.c,
                null,
                k2_2(signals, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.q_2.ClickThrough, null, 20),
                3
            )
            val e = signals.e
            if (e != null) { e.a(url) }
            Unit
        }
        10 -> run {
            val rc = payload as com.google.firebase.messaging.p_2
            val repeatLogging = p1 as tl.l0_2
            val strategy = bo.i_2(7)
            // Kinds 10 and 11 set the same fields the same way, including f = 10. They differ only
            // in the payload type and the numbers passed to bo.i_2 (7 and 8 here, 9 and 10 there).
            repeatLogging.c = DispatchLambda2(strategy, 9)
            repeatLogging.b = tl.j0_2(true)
            val logger = com.moloco.sdk.internal.publisher.nativead.ui.m_2(3)
            repeatLogging.f = 10
            repeatLogging.a = logger
            repeatLogging.e = bo.i_2(rc, 8)
            Unit
        }
        11 -> run {
            val rc = payload as ul.c_2
            val repeatLogging = p1 as tl.l0_2
            val strategy = bo.i_2(9)
            repeatLogging.c = DispatchLambda2(strategy, 9)
            repeatLogging.b = tl.j0_2(true)
            val logger = com.moloco.sdk.internal.publisher.nativead.ui.m_2(3)
            repeatLogging.f = 10
            repeatLogging.a = logger
            repeatLogging.e = bo.i_2(rc, 10)
            Unit
        }
        12 -> run {
            val closeDialogState = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.p_2
            // Calls f only while k holds true. A value that is not a Boolean throws on the cast.
            if (closeDialogState.k.value as Boolean) { closeDialogState.f.invoke() }
            Unit
        }
        13 -> run {
            val finishIfReady = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.b
            // Same gate as kind 12: b is invoked only when c's value is true.
            if ((finishIfReady.c as p1_2<*>).value as Boolean) { (finishIfReady.b as androidx.activity.b0_2).invoke() }
            Unit
        }
        14 -> run {
            @Suppress("UNCHECKED_CAST")
            val function = payload as Function1<Any?, Any?>
            function.invoke(p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.h_2)
            Unit
        }
        15 -> run {
            val vastEndCardDialog = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.n_2
            vastEndCardDialog.a()
            Unit
        }
        16 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.v_2.a(
            p1 as List<Nothing>,
            payload as com.moloco.sdk.common_adapter_internal.a_2
        )
        17 -> run {
            val view = payload as View
            val context = p1 as Context
            // The view fills the new FrameLayout in both directions. It must not already have a
            // parent, because addView throws IllegalStateException in that case.
            val group: ViewGroup = FrameLayout(context)
            group.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            group
        }
        // Kinds 18 and 20 ignore the argument and return the payload cast to its type.
        18 -> payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.blur.a_2
        19 -> run {
            val overlay = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.e_2
            if (p1 as Boolean) {
                val muteAutoHideTimer = overlay.F
                // b is read as unsigned. Any nonzero value counts as positive, and masking widens
                // it without sign, so -1 becomes 4294967295. A false argument calls overlay.a()
                // instead.
                if (Integer.compareUnsigned(muteAutoHideTimer.b, 0) > 0) { muteAutoHideTimer.a(muteAutoHideTimer.b.toLong() and 0xffffffffL) }
            } else { overlay.a() }
            Unit
        }
        20 -> payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2
        21 -> run {
            val bannerAdRenderer: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.e_2 = payload as f1_2
            val error = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
            val adShowListener: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i_2? = bannerAdRenderer.adShowListener
            if (adShowListener != null) {
                // The error is converted by y3.b.b and sent only if a listener is set; otherwise
                // nothing happens.
                adShowListener.b(y3.b.b(error))
            }
            Unit
        }
        22 -> run {
            val source = payload as bo.a_2
            val builder = p1 as eo.a_2
            builder.b = source.c as kotlin.collections.h0_2
            Unit
        }
        23 -> run {
            val descriptor = payload as SerialDescriptor
            val index = p1 as Int
            // Returns e(index), then ": ", then h() of g(index).
            descriptor.e(index) + ": " + descriptor.g(index).h()
        }
        24 -> run {
            val tripleSerializer = payload as go.p1_2
            val builder = p1 as eo.a_2
            // The three elements are added in the order first, second, third, each taking its
            // descriptor from a, b and c.
            eo.a_2.a(builder, "first", tripleSerializer.a.descriptor)
            eo.a_2.a(builder, "second", tripleSerializer.b.descriptor)
            eo.a_2.a(builder, "third", tripleSerializer.c.descriptor)
            Unit
        }
        25 -> run {
            val encoder = payload as io.x_2
            val element = p1 as kotlinx.serialization.json.b
            // Uses the last entry of a as the key, cast to String. An empty list throws
            // NoSuchElementException.
            encoder.N(encoder.a.last() as String, element)
            Unit
        }
        26 -> run {
            @Suppress("UNCHECKED_CAST")
            val result = payload as kotlin.jvm.internal.k0_2<Any?>
            result.b = p1 as kotlinx.serialization.json.b
            Unit
        }
        27 -> (payload as Function0<*>).invoke()
        // The identity check stops a collection that contains itself from recursing forever while
        // printing.
        28 -> if (p1 === payload) "(this Collection)" else p1.toString()
        else -> run {
            // Builds "key=value" and writes "(this Map)" for a key or value that is the map
            // itself. An entry a to 1 gives "a=1", and a null key prints as "null".
            val entry = p1 as Map.Entry<*, *>
            val map = payload
            val key = entry.key
            val value = entry.value
            StringBuilder()
                .append(if (key === map) "(this Map)" else key.toString())
                .append('=')
                .append(if (value !== map) value.toString() else "(this Map)")
                .toString()
        }
    }
}
