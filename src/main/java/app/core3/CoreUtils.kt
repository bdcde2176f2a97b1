/*
 * Gathers unrelated top-level helpers: one builds an app-indexing request, two log events through
 * a logger built from a4_2 and swallow runtime failures, and the rest format colors, consume
 * buffered bytes, search sorted ranges, pick a channel type from a capacity and build two
 * composable views. retryOnCancellation and drainPendingActions work as a pair: each run of the
 * action is followed by a wait on drainPendingActions, so the next run starts only once the
 * pointers from the last event have been released. indexOfRangeStart and indexOfRangeEnd run the
 * same binary search on different field pairs. The two render functions track which arguments
 * changed in bit slots, and skip or redo work based on those slots.
 */
package app.core3

import a1.g0_2
import a1.p_2

import app.core.TypedHolder

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle

import b0.c0_2
import b0.j0_2

import app.codec.DataBuffer

import com.facebook.AccessToken
import com.facebook.t_2
import com.google.android.libraries.play.games.internal.a4_2
import com.google.android.libraries.play.games.internal.b7
import com.google.android.libraries.play.games.internal.c2_2
import com.google.android.libraries.play.games.internal.d7_2
import com.google.android.libraries.play.games.internal.h3
import com.google.android.libraries.play.games.internal.qa_2
import com.google.android.libraries.play.games.internal.x6_2
import com.google.android.libraries.play.games.internal.zzam
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.u0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.v_2

import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.logging.Level

import jn.q_2

import k0.d0_2
import k0.w_2
import k0.x_2

import kotlin.coroutines.coroutineContext

import nn.f0_2

import pm.y_2

import pn.r_2

import qn.n1_2

import tl.y0_2
import tl.z0_2

import zi.d_2

/**
 * Returns null at once for a null tree. Otherwise it builds the request for the path
 * "<graphVersion>/app_indexing", so "v5.0" gives "v5.0/app_indexing", and puts the tree and app
 * metadata into the request's parameter bundle.
 */
fun sendAppIndexingRequest(appIndexingTree: String?, accessToken: AccessToken?, graphVersion: String?): t_2? {
    if (appIndexingTree == null) {
        return null
    }
    val response = kf.e_2.D(
        accessToken,
        String.format(Locale.US, "%s/app_indexing", *arrayOf<Any?>(graphVersion)),
        null,
        null
    )
    // Reuses any bundle already on the request, so its other keys survive and only the keys set
    // below are overwritten.
    val parameters = response.d ?: Bundle()
    parameters.putString("tree", appIndexingTree)
    val context = com.facebook.m_2.a()
    // A package that cannot be found yields an empty app_version instead of an error.
    val version: String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
    parameters.putString("app_version", version)
    parameters.putString("platform", "android")
    parameters.putString("request_type", "app_indexing")
    parameters.putString("device_session_id", f_2.a())
    // Written back because the bundle may have been newly created above and is not yet attached to
    // the request.
    response.d = parameters
    val callback = ba.c_2(1)
    val loggingBehaviors = com.facebook.m_2.b_4
    synchronized(loggingBehaviors) {}
    synchronized(loggingBehaviors) {}
    response.g = callback
    return response
}

/**
 * Wraps the stats in an extension and appends it to the request builder's list of extensions, then
 * calls a() on the builder. Any RuntimeException along the way is logged at SEVERE and swallowed,
 * so the caller never sees it.
 */
fun recordInputMapStats(logger: a4_2, stats: b7) {
    val event = qa_2.BATTLESTAR_INPUT_SDK_INPUT_MAP_PROVIDER_SET
    try {
        val logRequest = zzam.a(null)
        val requestBuilder = (logger.c as a4_2).d(logRequest).b(event) as c2_2
        val extensionField = x6_2.zza
        val extensionValue = x6_2.w()
        extensionValue.b()
        val message = extensionValue.c as x6_2?
        x6_2.x(message, stats)
        val extension = extensionValue.g() as x6_2
        val wrapper = d7_2.w()
        wrapper.k(extensionField, extension)
        val wrappedEvent = wrapper.g() as d7_2
        // The list holder is created on first use with four empty slots and a count of zero.
        val existingExtension = requestBuilder.d
        val updatedExtension = if (existingExtension == null) {
            val freshExtension = h3()
            freshExtension.c = arrayOfNulls<Any?>(4)
            freshExtension.b_4 = 0
            requestBuilder.d = freshExtension
            freshExtension
        } else {
            existingExtension
        }
        // The array needs one slot more than the current count. For example, a count of 4 in a
        // 4-slot array gives a requiredSize of 5, so the array grows to h3.h(4, 5) slots.
        val requiredSize = updatedExtension.b_4 + 1
        val values = updatedExtension.c as Array<Any?>
        if (values.size < requiredSize) {
            updatedExtension.c = Arrays.copyOf(values, h3.h(values.size, requiredSize))
            updatedExtension.a = false
        } else if (updatedExtension.a) {
            updatedExtension.c = values.clone()
            updatedExtension.a = false
        }
        (updatedExtension.c as Array<Any?>)[updatedExtension.b_4++] = wrappedEvent
        requestBuilder.a()
    } catch (exception: RuntimeException) {
        ne.g_2.d.c(Level.SEVERE)
            .b(exception)
            .a(
                174,
                "com/google/android/libraries/play/games/inputmapping/UlexLoggerFactoryImpl\$InputSdkUlexLogger",
                "logInputMapStats",
                "UlexLoggerFactoryImpl.java"
            )
            .zzr("Runtime exception found when attempting to log ulex event")
        // The result is discarded, so the function still returns normally after a failure.
        zzam.a(null)
    }
}

/**
 * Alpha is scaled from 0–255 to 0–1 with three decimals, so 0x80FF0000 gives
 * "rgba(255,0,0,0.502)". Locale.US keeps the decimal separator a dot.
 */
fun colorToRgbaString(androidColor: Int): String {
    return String.format(
        Locale.US,
        "rgba(%d,%d,%d,%.3f)",
        Color.red(androidColor),
        Color.green(androidColor),
        Color.blue(androidColor),
        Color.alpha(androidColor) / 255.0
    )
}

/**
 * Returns whatever the builder's a() yields. On a RuntimeException it logs at SEVERE and returns
 * zzam.a(null) instead of throwing.
 */
fun logEventSafely(logger: a4_2, ulexId: qa_2, eventResult: zzam?): zzam? {
    return try {
        val requestResult = zzam.a(eventResult)
        val request = (logger.c as a4_2).d(requestResult).b(ulexId) as c2_2
        request.a() as zzam?
    } catch (exception: RuntimeException) {
        ne.g_2.d.c(Level.SEVERE)
            .b(exception)
            .a(
                150,
                "com/google/android/libraries/play/games/inputmapping/UlexLoggerFactoryImpl\$InputSdkUlexLogger",
                "logWithCause",
                "UlexLoggerFactoryImpl.java"
            )
            .zzr("Runtime exception found when attempting to log ulex event")
        zzam.a(null)
    }
}

// Runs the action while the coroutine is active and waits for all pointers to be released after
// each run; a cancellation is only rethrown once the coroutine itself is no longer active.
suspend fun retryOnCancellation(client: l1.w_2, action: suspend (l1.w_2) -> Unit) {
    // The context is read once, so every loop check and rethrow decision refers to the same
    // coroutine.
    val context = coroutineContext
    while (f0_2.v(context)) {
        try {
            action(client)
            client.H { drainPendingActions(this) }
        } catch (exception: CancellationException) {
            // A cancellation that arrives while the context still passes the check is treated as a
            // restart. The function waits for release and then runs the action again from its
            // start.
            if (!f0_2.v(context)) {
                throw exception
            }
            client.H { drainPendingActions(this) }
        }
    }
}

// Hands the readable bytes of the head segment to the consumer, then skips as many bytes as it read.
fun consumeBuffer(source: yn.i_2, consumer: (Buffer) -> Unit) {
    val buffer = source.z()
    if (!buffer.L()) {
        val head = buffer.b!!
        val data = head.a
        val start = head.b
        // ByteBuffer.wrap places the position at start and the limit at head.c. Any advance the
        // consumer makes therefore shows up as a position beyond start.
        val view: Buffer = ByteBuffer.wrap(data, start, head.c - start)
        consumer(view)
        // For example, with start 10 and head.c 30, a consumer that reads 8 bytes leaves the
        // position at 18, so 8 bytes are skipped from the source.
        val consumed = view.position() - start
        // A consumer that read nothing leaves the source untouched. Negative counts and counts
        // above head.a() are reported through fp.l.h and nothing is skipped.
        if (consumed != 0) {
            if (consumed >= 0) {
                if (consumed <= head.a()) {
                    buffer.skip(consumed.toLong())
                    return
                }
                fp.l.h("Returned too many bytes")
                return
            }
            fp.l.h("Returned negative read bytes count")
        }
        return
    }
    // Reached only when L() is true; no consumer call is made in that case.
    com.yandex.varioqub.protobuf.nano.a_2.n("Buffer is empty")
}

// Waits for pointer events until no pointer of the latest event is still pressed.
suspend fun drainPendingActions(client: l1.v_2) {
    // Starts from the most recent event's changes, so an event with no changes or no pressed
    // pointer returns without waiting.
    var changes = client.g.f.a
    while (true) {
        var anyPressed = false
        for (index in 0 until changes.size) {
            if (changes[index].d) {
                anyPressed = true
                break
            }
        }
        if (!anyPressed) {
            return
        }
        // Suspends for the next event on the Final pass and rechecks its changes. The loop ends
        // only when an event arrives with no pressed change.
        changes = client.b(l1.i_2.Final).a
    }
}

abstract class CoreUtils() {
    /**
     * The variant argument is discarded; this constructor behaves like the no-argument one.
     */
    constructor(variant: Int) : this()

    abstract fun onMessageReceived(message: com.google.firebase.messaging.p_2): Unit
    abstract fun onError(throwable: Throwable?): Unit
    abstract fun loadAd(context: Context?, loader: d_2, dispatcher: DataBuffer?, handler: TypedHolder?): Unit
    abstract fun initialize(context: Context?, dispatcher: String?, loader: d_2, buffer: DataBuffer?, handler: TypedHolder?): Unit
    abstract suspend fun <T> handleRequest(request: k6.b): T
}

/**
 * Kotlin's == returns true for two nulls, false when exactly one side is null, and otherwise calls
 * left.equals(right).
 */
fun safeEquals(left: Any?, right: Any?): Boolean {
    return left == right
}

/**
 * Binary search over ranges ordered by b with non-overlapping [b, c) spans. It returns the index
 * whose span holds insertIndex, or -(insertion point + 1). With [0,5) and [5,9), insertIndex 7
 * returns 1 and insertIndex 12 returns -3. An empty list returns -1.
 */
fun indexOfRangeStart(insertIndex: Int, ranges: ArrayList<u1.g_2>): Int {
    var low = 0
    var high = ranges.size - 1
    while (low <= high) {
        // ushr keeps the midpoint non-negative even if low + high overflows Int.
        val mid = (low + high) ushr 1
        val range = ranges[mid]
        when {
            (range.b > insertIndex) -> high = mid - 1
            (range.c <= insertIndex) -> low = mid + 1
            else -> return mid
        }
    }
    return -(low + 1)
}

/**
 * Same search and return convention as indexOfRangeStart, but it matches on the [d, e) span of
 * each range.
 */
fun indexOfRangeEnd(insertIndex: Int, ranges: ArrayList<u1.g_2>): Int {
    var low = 0
    var high = ranges.size - 1
    while (low <= high) {
        val mid = (low + high) ushr 1
        val range = ranges[mid]
        when {
            (range.d > insertIndex) -> high = mid - 1
            (range.e <= insertIndex) -> low = mid + 1
            else -> return mid
        }
    }
    return -(low + 1)
}

/**
 * value is used only when clamp is true, in which case it is passed with range to q_2.d. Otherwise
 * fallback is returned unchanged.
 */
fun chooseValueInRange(clamp: Boolean, value: Int, fallback: Int, range: IntRange): Int {
    if (clamp) {
        return q_2.d(value, range)
    }
    return fallback
}

/**
 * Maps capacity and overflow policy to a channel. An ordinary capacity with SUSPEND gives
 * h_2(capacity); with any other policy it gives r_2(capacity, policy). Int.MAX_VALUE gives
 * h_2(Int.MAX_VALUE) whatever the policy.
 */
fun createChannel(capacity: Int = 0, onBufferOverflow: pn.a_2 = pn.a_2.SUSPEND): pn.h_2? {
    if (capacity != -2) {
        if (capacity != -1) {
            if (capacity != 0) {
                if (capacity != Int.MAX_VALUE) {
                    if (onBufferOverflow == pn.a_2.SUSPEND) {
                        return pn.h_2(capacity)
                    }
                    return r_2(capacity, onBufferOverflow)
                }
                return pn.h_2(Int.MAX_VALUE)
            }
            // A capacity of 0 keeps a rendezvous h_2(0) only under SUSPEND. Any other policy needs
            // a one-slot r_2 so that it has an element to drop.
            if (onBufferOverflow == pn.a_2.SUSPEND) {
                return pn.h_2(0)
            }
            return r_2(1, onBufferOverflow)
        }
        // -1, the case the error message calls CONFLATED, accepts only SUSPEND and turns it into a
        // one-slot DROP_OLDEST channel. Any other policy is reported and the function returns
        // null.
        if (onBufferOverflow == pn.a_2.SUSPEND) {
            return r_2(1, pn.a_2.DROP_OLDEST)
        }
        com.yandex.varioqub.protobuf.nano.a_2.n("CONFLATED capacity cannot be used with non-default onBufferOverflow")
        return null
    }
    // -2 uses the size held in pn.k_2.b_4 under SUSPEND, and a one-slot r_2 with the given policy
    // otherwise.
    if (onBufferOverflow == pn.a_2.SUSPEND) {
        return pn.h_2(pn.k_2.b_4)
    }
    return r_2(1, onBufferOverflow)
}

// Renders the content with the position collected from the flow and the latest action.
fun RenderAdContent(
    viewState: v_2,
    primaryFlag: Boolean,
    onAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    onEvent: Function1<*, *>,
    content: dn.b,
    secondaryFlag: Boolean,
    progressFlow: qn.l,
    composer: w_2,
    changed: Int
) {
    val stateValue = viewState.a
    composer.R(1211286303)
    var dirty: Int
    // Each argument has a 3-bit slot in changed. A slot of zero means the caller does not know
    // whether the value changed, so the composer compares it and marks the slot as changed or
    // unchanged. The first and third slots compare fixed values rather than arguments.
    if ((changed and 6) == 0) {
        dirty = (if (composer.e(b0.n_2.a)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.e(viewState)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(true)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(primaryFlag)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.e(onAction)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.e(onSecondaryAction)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.e(onEvent)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composer.e(content)) 8388608 else 4194304)
    }
    if ((0x6000000 and changed) == 0) {
        dirty = dirty or (if (composer.f(secondaryFlag)) 67108864 else 33554432)
    }
    if ((0x30000000 and changed) == 0) {
        dirty = dirty or (if (composer.e(progressFlow)) 536870912 else 268435456)
    }
    // The body is skipped only when the masked dirty bits match the all-unchanged pattern and
    // composer.w() also holds.
    if ((0x12492493 and dirty) == 306783378 && composer.w()) {
        composer.K()
    } else {
        composer.Q(773894976)
        composer.Q(-492369756)
        var scopeHolder = composer.y()
        val empty = k0.i_2.a
        // k0.i_2.a marks an empty slot, so the coroutine scope is created once and then reused
        // from the composer on later passes.
        if (scopeHolder === empty) {
            val scope = x_2.u(kotlin.coroutines.g_2.b, composer)
            val holder = d0_2(scope)
            composer.b0(holder)
            scopeHolder = holder
        }
        composer.p(false)
        val coroutineScope = (scopeHolder as d0_2).b
        composer.p(false)
        composer.Q(1117963898)
        val flowInvalid = composer.e(viewState) or composer.e(progressFlow)
        var flowHolder = composer.y()
        // The state flow is rebuilt only when viewState or progressFlow changes. Its starting
        // position comes from the b field of the state value.
        if (flowInvalid || flowHolder === empty) {
            flowHolder = n0_2.b((stateValue as y_2).b, coroutineScope, progressFlow)
            composer.b0(flowHolder)
        }
        val stateFlow = flowHolder as n1_2
        composer.p(false)
        val collected = com.facebook.internal.x_2.q(stateFlow, composer)
        val currentOnAction = x_2.B(onAction, composer)
        composer.Q(1117972940)
        // The effect is recreated when the collected state or the tracked action changes, and is
        // then passed to x_2.f keyed on Unit.
        val effectInvalid = composer.e(collected) or composer.e(currentOnAction)
        var effect = composer.y()
        if (effectInvalid || effect === empty) {
            effect = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.g_2(collected, currentOnAction, null, 0)
            composer.b0(effect)
        }
        composer.p(false)
        x_2.f(Unit, composer, effect as Function2<*, *, *>)
        val position = y_2((collected.value as y_2).b)
        val latestAction = currentOnAction.value as () -> Unit
        // Regroups the argument slots from dirty to match the order of content.h's parameters.
        // Bits from the first slot and the third slot stay in place, while the later slots are
        // moved down by 6 or 9 bits.
        val shifted = dirty shr 6
        content.h(
            primaryFlag,
            true,
            onSecondaryAction,
            onEvent,
            secondaryFlag,
            stateValue,
            position,
            latestAction,
            composer,
            (dirty and 0x380) or ((dirty and 0xe) or (shifted and 0x70)) or (shifted and 0x1c00) or
                (0xe000 and shifted) or ((dirty shr 9) and 0x70000) or ((dirty shl 6) and 0x70000000)
        )
    }
    val restartScope = composer.r()
    if (restartScope != null) {
        // The restart scope keeps the same arguments and the original changed value, not the
        // computed dirty bits.
        restartScope.d = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.c_2(
            viewState, primaryFlag, onAction, onSecondaryAction, onEvent, content, secondaryFlag, progressFlow, changed
        )
    }
}

// Renders an outlined button that shows the text in the given color.
fun RenderTagButton(modifier: v0.j_2, text: String, textColor: Long, onClick: () -> Unit, composer: w_2, changed: Int) {
    composer.R(-1735772917)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composer.e(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        // This slot compares a constant null, because the function has no argument for that
        // position.
        dirty = dirty or (if (composer.e(null)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.e(text)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.d(textColor)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.e(onClick)) 16384 else 8192)
    }
    if ((dirty and 0x2493) == 9362 && composer.w()) {
        composer.K()
    } else {
        composer.M()
        // Calls K() when bit 0 of changed is set and composer.v() is false.
        if ((changed and 1) != 0 && !composer.v()) {
            composer.K()
        }
        composer.q()
        val buttonModifier = ka.g_2.f(j0_2.g(j0_2.b(modifier, 48.0f), 156.0f))
        val padding = c0_2(4.0f, 0.0f, 4.0f, 0.0f)
        val buttonContent = ka.g_2.j(composer, 1553541117, u0_2(text, textColor))
        // Moves the onClick slot down to the first position for h0.a_2.a. For example, an onClick
        // flagged as changed sets 16384 in dirty, and shifting right by 12 and masking with 0xe
        // gives 4. The fixed high bits fill the remaining slots.
        val flags = ((dirty shr 12) and 0xe) or 0x36000000
        composer.Q(-1776134358)
        composer.Q(-492369756)
        var remembered = composer.y()
        if (remembered === k0.i_2.a) {
            remembered = a0.h_2()
            // The interaction source is created once and kept in the composer, so repeated calls
            // reuse the same instance.
            composer.b0(remembered)
        }
        composer.p(false)
        val interactionSource = remembered as a0.h_2
        val shape = (composer.i(h0.w_2.a) as h0.v_2).a
        composer.Q(-2091313033)
        val colors = h0.f_2.a
        // The border color is derived from the palette's a() color with factor 0.12, while
        // disabled content uses 0.38 of the same base color.
        val borderColor = p_2.a((composer.i(colors) as h0.d_2).a(), 0.12f)
        val borderBrush = g0_2(borderColor)
        val borderWidth = h0.a_2.d
        val border = y.h_2(borderWidth, borderBrush)
        composer.p(false)
        composer.Q(-2124406093)
        val surfaceColor = (composer.i(colors) as h0.d_2).c()
        val contentColor = (composer.i(colors) as h0.d_2).b()
        val baseColor = (composer.i(colors) as h0.d_2).a()
        h0.a_2.i(composer)
        val disabledContentColor = p_2.a(baseColor, 0.38f)
        val buttonColors = h0.i_2(surfaceColor, contentColor, surfaceColor, disabledContentColor)
        composer.p(false)
        h0.a_2.a(
            onClick,
            buttonModifier,
            true,
            interactionSource,
            null,
            shape,
            border,
            buttonColors,
            padding,
            buttonContent,
            composer,
            flags and 0x7ffffffe,
            0
        )
        composer.p(false)
    }
    val restartScope = composer.r()
    if (restartScope != null) {
        restartScope.d = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.t0_2(
            modifier, text, textColor, onClick, changed
        )
    }
}

// Turns connect timeouts into an exception that names the request URL and the configured timeout.
suspend fun invokeWithConnectTimeout(connection: HttpURLConnection, request: wl.d_2, block: nh.g_2): Any? {
    // Only connect timeouts are rewrapped: a SocketTimeoutException, or a ConnectException whose
    // message contains "timed out". Every other throwable is rethrown unchanged, after f0_2.M()
    // has run.
    try {
        return block.invoke(connection)
    } catch (exception: Throwable) {
        f0_2.M()
        if (exception !is SocketTimeoutException) {
            if (exception !is ConnectException) {
                throw exception
            }
            val message = exception.message
            if (message == null || !message.C("timed out", false)) {
                throw exception
            }
        }
        // The timeout is looked up through the request's f map under y0_2.a. If any step is
        // missing, the message shows "unknown", for example "connect_timeout=unknown ms". The
        // original exception is kept as the cause.
        val capabilities = request.f.d(ql.f_2.a) as Map<*, *>?
        val timeout = capabilities?.get(y0_2.a) as z0_2?
        val connectTimeout = timeout?.b ?: "unknown"
        throw sl.a_2("Connect timeout has expired [url=${request.a}, connect_timeout=$connectTimeout ms]", exception)
    }
}
