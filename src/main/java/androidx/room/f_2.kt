/*
 * Runs one of several short, non-suspending jobs chosen by `kind`, each acting on the single
 * `target` object it was built with. `create` copies `target` and `kind` into a fresh instance
 * tied to the given continuation, and `invoke` builds that instance and at once runs
 * `invokeSuspend` with a successful `Unit` result, so the chosen branch executes on the caller's
 * thread. Every branch first calls `result.getOrThrow()`, so a failed resumption rethrows before
 * any work is done. No branch suspends. Each returns its value, `Unit` or `null` directly, and any
 * coroutines it starts keep running after it returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.room

import android.util.Base64
import cache.BufferSink
import coil.request.ViewTargetRequestDelegate
import coil.target.GenericViewTarget
import com.moloco.sdk.acm.services.ApplicationLifecycleObserver
import com.moloco.sdk.internal.MolocoLogger
import com.unity3d.mediation.LevelPlay
import common.ServiceHolder
import java.io.IOException
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import listeners.ImpressionDataListener
import org.json.JSONObject
import requests.RequestManager
import sinks.DiscardSink
import sinks.JournalWriter

class f_2(
    @JvmField val target: Any?,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * The `value` argument is dropped: only `target`, `kind` and the new completion carry over, so
     * the first argument of `invoke` never reaches a branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return f_2(target, completion as Continuation<Any?>, kind) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // `p2` must be a `Continuation`, or the cast throws `ClassCastException`. The branch
        // result is returned straight to the caller rather than through the continuation.
        return (create(p1, p2 as Continuation<*>) as f_2).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Any `kind` outside 0 to 17, negatives included, falls to the `else` branch, which casts
        // `target` to `RequestManager`.
        when (kind) {
            0 -> {
                result.getOrThrow()
                // Whatever the callable returns is the result. Any exception it throws propagates
                // out of `invokeSuspend` unchanged.
                return (target as Callable<*>).call()
            }

            1 -> {
                result.getOrThrow()
                ((target as com.moloco.sdk.acm.eventprocessing.j_2).c as com.moloco.sdk.acm.eventprocessing.c_2).a()
                return Unit
            }

            2 -> {
                result.getOrThrow()
                (target as ApplicationLifecycleObserver).b.a()
                return Unit
            }

            3 -> {
                result.getOrThrow()
                // Reads the "exp" claim from the payload part of the token.
                return try {
                    // Takes the piece after the first ':' and then the piece after the first '.'
                    // inside it. For example "x:a.b.c" yields "b". A missing piece throws an index
                    // exception, which the catch below turns into the error result.
                    val bytes = Base64.decode(
                        (target as String).split(':')[1].split(".")[1], 0
                    )
                    val json = String(bytes)
                    // `getLong` throws `JSONException` when "exp" is absent or not numeric, and
                    // bad Base64 throws `IllegalArgumentException`. Both are covered by the catch.
                    val exp = JSONObject(json).getLong("exp")
                    com.moloco.sdk.internal.s0_2(com.moloco.sdk.internal.bidtoken.a_2(exp))
                } catch (e: Exception) {
                    // Every `Exception` from splitting, decoding or parsing ends here, and the
                    // message text from `e.toString()` is wrapped together with -1.
                    com.moloco.sdk.internal.r0_2(com.moloco.sdk.internal.b0_2(e.toString(), -1))
                }
            }

            4 -> {
                result.getOrThrow()
                val reporter = target as com.moloco.sdk.internal.error.crash.b
                // The handler is installed only while `reporter.c` is null. A second run therefore
                // neither replaces the saved handler nor wraps the new handler around itself, and
                // `c` keeps the handler that was in place before the first run.
                if (reporter.c == null) {
                    reporter.c = Thread.getDefaultUncaughtExceptionHandler()
                    Thread.setDefaultUncaughtExceptionHandler(com.moloco.sdk.internal.error.crash.a_2(reporter))
                }
                return Unit
            }

            5 -> {
                result.getOrThrow()
                val state = ((target as com.moloco.sdk.internal.error.crash.k_2).j as com.moloco.sdk.internal.services.q_2).a()
                // Only a state of type `n_2` yields its `f`. Every other state makes the branch
                // return null.
                val loaded = if (state is com.moloco.sdk.internal.services.n_2) state else null
                return loaded?.f
            }

            6 -> {
                result.getOrThrow()
                val holder = target as ServiceHolder
                // Reading the `Lazy` value forces the provider list to be built on first use.
                for (provider in (holder.items as Lazy<List<com.moloco.sdk.internal.ilrd.provider.c_2>>).value) {
                    val stateFlow = when (provider.a) {
                        0 -> provider.f.value as StateFlow<*>
                        else -> provider.f.value as StateFlow<*>
                    }
                    val state = stateFlow.value as com.moloco.sdk.internal.ilrd.u_2
                    // A provider already in the failed state is logged and skipped, and this run
                    // does not try it again.
                    if (state is com.moloco.sdk.internal.ilrd.r_2) {
                        MolocoLogger.warn("IlrdService", "Failed to subscribe to ${provider.a()} ILRD: ${state.a}")
                        continue
                    }
                    if (state is com.moloco.sdk.internal.ilrd.t_2) {
                        val providerKind = provider.a
                        // Subscribing and writing the new state to `provider.h` happen under the
                        // provider's monitor, so two runs over the same provider cannot interleave
                        // these steps. On failure the state records the exception text; on success
                        // it becomes `s_2.a`.
                        val subscribeResult: Result<Unit> = synchronized(provider) {
                            when (providerKind) {
                                0 -> provider.b()
                                    .onFailure { provider.h.value = com.moloco.sdk.internal.ilrd.r_2(it.toString()) }
                                    .onSuccess { provider.h.value = com.moloco.sdk.internal.ilrd.s_2.a }

                                else -> runCatching {
                                    // `runCatching` turns any exception from the listener
                                    // registration into a failed `Result`, so it reaches the same
                                    // state update and log as the other path.
                                    LevelPlay.addImpressionDataListener(ImpressionDataListener(provider, 17))
                                }
                                    .onFailure { provider.h.value = com.moloco.sdk.internal.ilrd.r_2(it.toString()) }
                                    .onSuccess { provider.h.value = com.moloco.sdk.internal.ilrd.s_2.a }
                            }
                        }
                        subscribeResult.exceptionOrNull()?.let {
                            MolocoLogger.warn("IlrdService", "Failed to subscribe to ${provider.a()} ILRD: $it")
                        }
                        // Only successful providers are added to the subscribed set and have their
                        // event flow collected. Collection runs in `holder.scope` until that scope
                        // is cancelled, and each event goes to the `p_2` action.
                        if (subscribeResult.isSuccess) {
                            (holder.subscribed as MutableSet<Any?>).add(provider)
                            val events = when (provider.a) {
                                0 -> provider.g.value as Flow<Any?>
                                else -> provider.g.value as Flow<Any?>
                            }
                            val action = androidx.lifecycle.p_2(holder, null, 6)
                            events.onEach(action as (suspend (Any?) -> Unit)).launchIn(holder.scope as CoroutineScope)
                        }
                        continue
                    }
                    // Providers already in an `s_2` state are passed over. Any other state calls
                    // `a_2.b()` and returns null, which leaves the remaining providers unvisited.
                    if (state !is com.moloco.sdk.internal.ilrd.s_2) {
                        com.yandex.varioqub.protobuf.nano.a_2.b()
                        return null
                    }
                }
                // `Unit` is returned only when the loop finishes without meeting an unexpected
                // state.
                return Unit
            }

            7 -> {
                result.getOrThrow()
                (target as com.moloco.sdk.internal.services.init.h_2).a.edit().clear().commit()
                return Unit
            }

            8 -> {
                result.getOrThrow()
                val ad = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.l0_2
                // The creative type is computed from `ad.d.a`, stored in `ad.h` for later reads,
                // logged, and returned as the result.
                val creativeType = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s0_2.a(ad.d.a)
                ad.h = creativeType
                MolocoLogger.debug(
                    "AggregatedFullscreenAd",
                    "Native ad resolved creativeType: $creativeType"
                )
                return creativeType
            }

            9 -> {
                // Kind 9 does nothing beyond rethrowing a failed resumption.
                result.getOrThrow()
                return Unit
            }

            10 -> {
                result.getOrThrow()
                val renderer = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2
                val holder = renderer.k
                // Pending items are sent through `x_2.g` once and then nulled, so a later run does
                // not send them again. `renderer.a` is called whether or not anything was pending.
                val pending = holder.items as ArrayList<*>?
                if (pending != null) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.x_2.g(
                        holder.tracker as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l1_2,
                        pending, null, 14
                    )
                    holder.items = null
                }
                renderer.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2.a)
                return Unit
            }

            11 -> {
                result.getOrThrow()
                // Same flow as kind 10, except the renderer is reached through the `b_4` field.
                val renderer = (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.m_2).b_4
                val holder = renderer.k
                val pending = holder.items as ArrayList<*>?
                if (pending != null) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.x_2.g(
                        holder.tracker as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l1_2,
                        pending, null, 14
                    )
                    holder.items = null
                }
                renderer.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2.a)
                return Unit
            }

            12 -> {
                result.getOrThrow()
                val renderer = (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r_2).b
                val tracking = renderer.f
                // Same flush-once rule as kind 10. Afterwards a coroutine carrying
                // `DisplayStarted` is launched in `renderer.d` without waiting for it, so this
                // branch returns before that coroutine runs.
                val pending = tracking.items as List<*>?
                if (pending != null) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.x_2.g(
                        tracking.tracker as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l1_2,
                        pending, null, 14
                    )
                    tracking.items = null
                }
                renderer.d.launch(
                    block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.p_2(
                        renderer,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.a_2.DisplayStarted,
                        null,
                        7
                    ) as (suspend CoroutineScope.() -> Unit)
                )
                return Unit
            }

            13 -> {
                result.getOrThrow()
                // Same flow as kind 12, applied to the target directly rather than through a
                // field.
                val renderer = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.b
                val tracking = renderer.f
                val pending = tracking.items as List<*>?
                if (pending != null) {
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.x_2.g(
                        tracking.tracker as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l1_2,
                        pending, null, 14
                    )
                    tracking.items = null
                }
                renderer.d.launch(
                    block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.p_2(
                        renderer,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.a_2.DisplayStarted,
                        null,
                        7
                    ) as (suspend CoroutineScope.() -> Unit)
                )
                return Unit
            }

            14 -> {
                // Kinds 14 and 15 both pass `linear.b.c` to `c`. Kind 15 reaches the receiver
                // through the `b` field.
                result.getOrThrow()
                (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.e_2)
                    .c(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.b.c)
                return Unit
            }

            15 -> {
                result.getOrThrow()
                (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.i0).b
                    .c(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.b.c)
                return Unit
            }

            16 -> {
                result.getOrThrow()
                // Kind 16 returns `target` unchanged.
                return target
            }

            17 -> {
                result.getOrThrow()
                val cache = target as BufferSink
                // Trimming and rebuilding run under the cache's monitor. The early return inside
                // the block releases the monitor.
                synchronized(cache) {
                    if (!cache.initialized || cache.closed) {
                        return Unit
                    }
                    try {
                        // A failed trim only sets `trimFailed`. The rebuild check below still
                        // runs.
                        cache.trimToSize()
                    } catch (e: IOException) {
                        cache.trimFailed = true
                    }
                    try {
                        // The rebuild starts once `operationCount` reaches 2000: at 1999 it is
                        // skipped, at 2000 it runs.
                        if (cache.operationCount >= 2000) {
                            cache.rebuildJournal()
                        }
                    } catch (e: IOException) {
                        // The rebuild failure is recorded before the journal writer is replaced.
                        cache.rebuildFailed = true
                        // Further writes are discarded once the journal cannot be rebuilt.
                        val sink = DiscardSink()
                        cache.journalWriter = JournalWriter(sink)
                    }
                }
                return Unit
            }

            else -> {
                result.getOrThrow()
                val manager = target as RequestManager
                // When a delegate exists, its job `f` is cancelled, then the view target observer
                // (if any) and the delegate itself are removed from the lifecycle.
                val delegate: ViewTargetRequestDelegate? = manager.delegate
                if (delegate != null) {
                    val lifecycle = delegate.e
                    delegate.f.cancel(null)
                    val viewTarget: GenericViewTarget<*>? = delegate.d
                    if (viewTarget != null) {
                        lifecycle.removeObserver(viewTarget)
                    }
                    lifecycle.removeObserver(delegate)
                }
                // The field is cleared even when no delegate was set, so a repeat run finds null
                // and does nothing further.
                manager.delegate = null
                return Unit
            }
        }
    }
}
