/*
 * Runs many separate suspend blocks through one continuation class: kind picks which body create
 * and invokeSuspend use, and label records where a body resumes after it suspends. invoke builds a
 * fresh instance through create, which copies the captured values and puts the call's first
 * argument into argument or savedValue depending on kind, then starts it with Unit. Before a
 * suspending call a body stores what it will need in savedValue or argument and sets label, and on
 * resumption it reads those fields back under the same label. Bodies range from lock-guarded work
 * and a transaction context to a crash-envelope upload, an HTTPS JSON fetch, ad touch and display
 * handling, and channel and shared-flow plumbing.
 */
package androidx.lifecycle

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.google.ads.interactivemedia.v3.internal.ia_2
import com.moloco.sdk.acm.db.MetricsDb_Impl
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.m1_2
import com.moloco.sdk.publisher.MediationInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URLConnection
import java.util.concurrent.CancellationException
import javax.net.ssl.HttpsURLConnection
import k0.t1_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.Mutex
import nn.j1_2
import nn.l1_2
import nn.r1_2
import org.json.JSONObject
import qn.g1_2
import qn.h1_2
import qn.i1_2
import qn.p1_2

/**
 * Suspend lambda shared by several call sites; [kind] selects the body that runs.
 */
class l0_2 : vm.i_2, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the running body: 0 on first entry, then the value the body stored just
     * before its last suspending call. A label a body does not expect makes it call fp.l.h with
     * the "resume before invoke" message and return null.
     */
    @JvmField
    var label: Int = 0

    /**
     * Fixed per instance, and both create and invokeSuspend switch on it. invokeSuspend names
     * kinds 0 to 18 and sends every other value to its final pointer-scope body, while create maps
     * every unlisted kind to 19.
     */
    @JvmField
    val kind: Int

    /**
     * First captured value, never reassigned after construction; its type depends on kind, for
     * example the lock for kind 6, the state for kind 0, the request bytes for kind 3 and the
     * shared target for kinds 16 and 17.
     */
    @JvmField
    val firstCapture: Any?

    @JvmField
    val secondCapture: Any?

    @JvmField
    var savedValue: Any? = null

    /**
     * Holds the lambda's first parameter for the kinds whose create stores the incoming value
     * here, and is also reused as storage across suspension, such as the lock in kinds 0 and 6,
     * the job in the channel bodies and the job list in kind 7.
     */
    @JvmField
    var argument: Any? = null

    /**
     * Full form used by create for kinds 4, 5, 9, 10, 11, 12 and 17. These kinds copy this
     * instance's argument instead of taking the value passed to create, so their bodies see the
     * argument given when the first instance was built.
     */
    constructor(
        argument: Any?,
        savedValue: Any?,
        firstCapture: Any?,
        secondCapture: Any?,
        completion: tm.c_2?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        this.argument = argument
        this.savedValue = savedValue
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
    }

    /**
     * Kind 1 form: the state is kept in savedValue, and create then puts the incoming value in
     * argument, where the body expects the coroutine scope.
     */
    constructor(first: o_2, second: n_2, state: t1_2, completion: tm.c_2?) : super(2, completion) {
        kind = 1
        firstCapture = first
        secondCapture = second
        savedValue = state
    }

    /**
     * Form without argument; for kinds 2, 3, 7, 8, 16, 18 and the fallback kind, create fills
     * argument from the incoming value afterwards. launchSharing also calls it directly with a
     * null completion to build the kind 16 command handler.
     */
    constructor(
        savedValue: Any?,
        firstCapture: Any?,
        secondCapture: Any?,
        completion: tm.c_2?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        this.savedValue = savedValue
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
    }

    /**
     * Two-capture form used for kind 6 and kinds 13 to 15; for 13 to 15, create then puts the
     * incoming value into savedValue.
     */
    constructor(firstCapture: Any?, secondCapture: Any?, completion: tm.c_2?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
    }

    /**
     * Kind 0 form. The lock goes into secondCapture and the state into firstCapture, and create
     * and the kind 0 body read them back in the same crossed order.
     */
    constructor(lock: wn.b, state: t1_2, completion: tm.c_2?) : super(2, completion) {
        kind = 0
        secondCapture = lock
        firstCapture = state
    }

    /**
     * Kind 13 body. savedValue starts as the scope passed to create. A job l1_2 is built from the
     * scope context's nn.f0_2.r value, and the captured block runs with an io.ktor reader built
     * over the channel and the scope context plus that job. Whether the block ends normally or
     * fails, the body calls job.m with this continuation before it returns.
     */
    private fun readFromChannel(result: Any?): Any? {
        val channel = secondCapture as io.ktor.utils.io.m_2
        val suspended = um.a_2.COROUTINE_SUSPENDED
        val job: l1_2
        val scope: nn.c0_2
        var failure: Throwable? = null
        when (label) {
            0 -> {
                ap.b.C(result)
                // The scope is written back and the job is parked in argument because label 1
                // rebuilds both from those fields when the block resumes.
                scope = savedValue as nn.c0_2
                job = l1_2(nn.f0_2.r(scope.coroutineContext))
                try {
                    val block = firstCapture as androidx.compose.ui.platform.f1_2
                    val reader = io.ktor.utils.io.x0_2(channel, scope.coroutineContext.plus(job))
                    savedValue = scope
                    argument = job
                    label = 1
                    // The block receives the reader and this continuation; if it suspends, the
                    // next entry arrives at label 1 with the block's result.
                    if (block.invoke(reader, this) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    // A failure is held rather than thrown so the job and channel handling below
                    // still runs; the same applies to an exception raised when the label 1 result
                    // is checked.
                    failure = e
                }
            }
            1 -> {
                job = argument as l1_2
                scope = savedValue as nn.c0_2
                try {
                    ap.b.C(result)
                } catch (e: Throwable) {
                    failure = e
                }
            }
            // Label 2 follows job.m on the normal path, and label 3 follows it after a failure
            // whose cleanup succeeded; both finish with Unit.
            2, 3 -> {
                ap.b.C(result)
                return Unit
            }
            // Label 4 means the failure cleanup itself threw. That exception was kept in
            // savedValue and is rethrown only now, after job.m has returned.
            4 -> {
                val error = savedValue as Throwable
                ap.b.C(result)
                throw error
            }
            else -> {
                fp.l.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Normal path: job.i0 is called, and if the scope's nn.f0_2.r value reports isCancelled,
        // its k() result goes to channel.a. An exception from either step switches to the failure
        // path.
        if (failure == null) {
            try {
                job.i0()
                if (nn.f0_2.r(scope.coroutineContext).isCancelled) {
                    channel.a(nn.f0_2.r(scope.coroutineContext).k())
                }
            } catch (e: Throwable) {
                failure = e
            }
        }
        if (failure == null) {
            // The fields are cleared before the last suspension because nothing after label 2
            // reads them.
            savedValue = null
            argument = null
            label = 2
            if (job.m(this) === suspended) {
                return suspended
            }
            return Unit
        }
        // Failure path: the job gets the failure through nn.f0_2.j with a reading-specific
        // message, then the channel gets it through k0_2.a.
        try {
            nn.f0_2.j(job, "Exception thrown while reading from channel", failure)
            io.ktor.utils.io.k0_2.a(channel, failure)
        } catch (e: Throwable) {
            // If the cleanup throws, its exception replaces the original failure. It is stored for
            // label 4, and it is thrown at once when job.m does not suspend.
            savedValue = e
            argument = null
            label = 4
            if (job.m(this) !== suspended) {
                throw e
            }
            return suspended
        }
        // Cleanup succeeded, so the original failure is not rethrown here; it has already been
        // handed to the job and to the channel.
        savedValue = null
        argument = null
        label = 3
        if (job.m(this) === suspended) {
            return suspended
        }
        return Unit
    }

    /**
     * Kind 14 body, the writing counterpart of readFromChannel. It runs the captured block with an
     * io.ktor writer and handles the job and channel the same way, but it also calls channel.h
     * afterwards on both the normal and failure paths. Labels 0 and 1 run the block; 2 and 4
     * resume after job.m; 6 resumes after job.m when cleanup threw; 3 and 5 resume after
     * channel.h; 7 resumes after channel.h with an error still to throw.
     */
    @Suppress("UNCHECKED_CAST")
    private fun writeToChannel(result: Any?): Any? {
        val channel = secondCapture as io.ktor.utils.io.m_2
        val suspended = um.a_2.COROUTINE_SUSPENDED
        // State to resume in after the channel has been closed.
        var closeLabel = 3
        // Error rethrown once the channel has been closed.
        var pending: Throwable? = null
        when (label) {
            0, 1 -> {
                val scope: nn.c0_2
                val job: nn.s_2
                var failure: Throwable? = null
                // The first entry mirrors readFromChannel: the job comes from the scope context,
                // and the scope and job are parked for label 1.
                if (label == 0) {
                    ap.b.C(result)
                    scope = savedValue as nn.c0_2
                    job = l1_2(nn.f0_2.r(scope.coroutineContext))
                    try {
                        val block = firstCapture as Function2<Any?, Any?, Any?>
                        val writer = io.ktor.utils.io.z0_2(channel, scope.coroutineContext.plus(job))
                        savedValue = scope
                        argument = job
                        label = 1
                        if (block.invoke(writer, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    job = argument as nn.s_2
                    scope = savedValue as nn.c0_2
                    try {
                        ap.b.C(result)
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // job.i0 and the cancellation check run only when the block finished without
                // failure.
                if (failure == null) {
                    try {
                        (job as l1_2).i0()
                        if (nn.f0_2.r(scope.coroutineContext).isCancelled) {
                            channel.a(nn.f0_2.r(scope.coroutineContext).k())
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                if (failure == null) {
                    // Unlike the reading body, the scope stays in savedValue here; it is cleared
                    // only just before channel.h.
                    savedValue = scope
                    argument = null
                    label = 2
                    if ((job as l1_2).m(this) === suspended) {
                        return suspended
                    }
                } else {
                    // Failure: the job receives the failure with a writing-specific message, and
                    // channel.a receives it as well.
                    try {
                        nn.f0_2.j(job, "Exception thrown while writing to channel", failure)
                        channel.a(failure)
                    } catch (e: Throwable) {
                        pending = e
                    }
                    // If cleanup threw, that exception travels in argument to label 6 and is
                    // rethrown after closing. Otherwise label 4 is used and closeLabel becomes 5,
                    // so the final resume lands in the same finishing branch as the success path.
                    if (pending != null) {
                        savedValue = scope
                        argument = pending
                        label = 6
                    } else {
                        savedValue = scope
                        argument = null
                        label = 4
                        closeLabel = 5
                    }
                    if ((job as r1_2).m(this) === suspended) {
                        return suspended
                    }
                }
            }
            // Label 2 is the resume after job.m on the normal path; control drops to the channel.h
            // step with closeLabel still at 3.
            2 -> ap.b.C(result)
            // Labels 3 and 5 are the resumes after channel.h; whatever that step produced is
            // discarded and the body ends with Unit.
            3, 5 -> {
                try {
                    ap.b.C(result)
                } catch (e: Throwable) {
                    // Failures while closing are ignored.
                }
                return Unit
            }
            // Resume after job.m on a failure path whose cleanup succeeded. closeLabel is set to 5
            // again because local variables do not survive suspension.
            4 -> {
                ap.b.C(result)
                closeLabel = 5
            }
            // Resume after job.m when cleanup threw: the exception comes back from argument so it
            // can be thrown after the channel.h step.
            6 -> {
                val error = argument as Throwable
                ap.b.C(result)
                pending = error
            }
            // Resume after channel.h on the error path; the saved error is thrown whatever the
            // close step returned.
            7 -> {
                val error = savedValue as Throwable
                try {
                    ap.b.C(result)
                } catch (e: Throwable) {
                    // Failures while closing are ignored.
                }
                throw error
            }
            else -> {
                fp.l.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // The pending error goes into savedValue for label 7. If channel.h returns without
        // suspending, or throws, the pending error is thrown directly.
        if (pending != null) {
            try {
                savedValue = pending
                argument = null
                label = 7
                if (channel.h(this) === suspended) {
                    return suspended
                }
            } catch (e: Throwable) {
                // Failures while closing are ignored.
            }
            throw pending
        }
        // Worked trace: a block that fails, with successful cleanup, goes label 0, then job.m with
        // label 4, then closeLabel 5, then channel.h with label 5, then Unit. A block that
        // succeeds reaches this step with closeLabel 3.
        try {
            savedValue = null
            label = closeLabel
            if (channel.h(this) === suspended) {
                return suspended
            }
        } catch (e: Throwable) {
            // Failures while closing are ignored.
        }
        return Unit
    }

    /**
     * Kind 15 body. create puts the incoming value in savedValue, and its a field is the received
     * element; firstCapture is a reference whose b field remembers the latest element. An ordinary
     * element only replaces b. A pn.n_2 element takes the other path: a pn.m_2 with a non-null
     * cause throws that cause; otherwise the remembered value, if any, is emitted once to the
     * qn.m_2 collector, and b is then set to rn.c_2.d.
     */
    private fun emitReceived(result: Any?): Any? {
        val suspended = um.a_2.COROUTINE_SUSPENDED
        val holder: kotlin.jvm.internal.k0_2
        if (label != 0) {
            if (label != 1) {
                fp.l.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            holder = argument as kotlin.jvm.internal.k0_2
            ap.b.C(result)
            // This is the resume after the final emit; the holder gets rn.c_2.d, the same value
            // set when nothing was left to emit.
            holder.b = rn.c_2.d
        } else {
            ap.b.C(result)
            val received = (savedValue as pn.o_2).a
            holder = firstCapture as kotlin.jvm.internal.k0_2
            val closed = received is pn.n_2
            if (!closed) {
                holder.b = received
            }
            val collector = secondCapture as qn.m_2
            if (closed) {
                val failed = if (received is pn.m_2) received else null
                val cause = failed?.a
                if (cause != null) {
                    throw cause
                }
                // A null b means nothing was remembered, so no emit happens. A b identical to
                // rn.c_2.b is emitted as null.
                val last = holder.b
                if (last != null) {
                    val value = if (last !== rn.c_2.b) last else null
                    // received and the holder are stored so label 1 can restore the holder.
                    savedValue = received
                    argument = holder
                    label = 1
                    if (collector.emit(value, this) === suspended) {
                        return suspended
                    }
                }
                holder.b = rn.c_2.d
            }
        }
        return Unit
    }

    /**
     * Kind 17 body. argument is the i1_2 start value, savedValue is the upstream flow and
     * firstCapture is the shared target. There are three cases. h1_2.a collects upstream into the
     * target at once. h1_2.b first calls qn.e1_2.o with the target's h() value and the vast.b
     * predicate, then collects. Any other value turns started.a(h()) into a command flow that
     * qn.e1_2.k feeds to a kind 16 l0_2.
     */
    private fun launchSharing(result: Any?): Any? {
        val upstream = savedValue as qn.l
        val shared = firstCapture as qn.v0_2
        val suspended = um.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ap.b.C(result)
                val started = argument as i1_2
                if (started === h1_2.a) {
                    label = 1
                    if (upstream.collect(shared, this) === suspended) {
                        return suspended
                    }
                    return Unit
                }
                if (started !== h1_2.b) {
                    val commands = qn.e1_2.m(started.a((shared as rn.b).h()))
                    // The handler copies the upstream flow, the target and secondCapture. Each
                    // command reaches it as the argument set by its own create, where
                    // handleSharingCommand reads it.
                    val handler = l0_2(upstream, shared, secondCapture, null, 16)
                    label = 4
                    if (qn.e1_2.k(commands, handler, this) === suspended) {
                        return suspended
                    }
                    return Unit
                }
                val subscriptionCount = (shared as rn.b).h()
                val predicate = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.b(2, null, 1)
                // Label 2 resumes below, where collection starts with label 3.
                label = 2
                if (qn.e1_2.o(subscriptionCount, predicate, this) === suspended) {
                    return suspended
                }
            }
            // Labels 1, 3 and 4 resume after collection or the command loop has finished; nothing
            // is left to do.
            1, 3, 4 -> {
                ap.b.C(result)
                return Unit
            }
            2 -> ap.b.C(result)
            else -> {
                fp.l.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        label = 3
        if (upstream.collect(shared, this) === suspended) {
            return suspended
        }
        return Unit
    }

    /**
     * Kind 16 body, run for each command from launchSharing; argument is a g1_2 enum constant
     * matched by ordinal. Ordinal 0 collects upstream into the target. Ordinal 1 does nothing.
     * Ordinal 2 calls g() on the target when secondCapture is identical to qn.e1_2.a, and
     * c(secondCapture) otherwise. Any other ordinal calls a_2.b() and returns null.
     */
    private fun handleSharingCommand(result: Any?): Any? {
        val shared = firstCapture as qn.v0_2
        val suspended = um.a_2.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                fp.l.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ap.b.C(result)
        } else {
            ap.b.C(result)
            val ordinal = (argument as g1_2).ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        com.yandex.varioqub.protobuf.nano.a_2.b()
                        return null
                    }
                    val noValue = qn.e1_2.a
                    val initialValue = secondCapture
                    if (initialValue === noValue) {
                        shared.g()
                    } else {
                        shared.c(initialValue)
                    }
                }
            } else {
                val upstream = savedValue as qn.l
                label = 1
                if (upstream.collect(shared, this) === suspended) {
                    return suspended
                }
            }
        }
        return Unit
    }

    /**
     * Kind 18 body. argument is the l1.w_2 scope given to create. A y.a0_2 handler is built from
     * this coroutine's context and the three captured values, then passed to pointerScope.H with
     * this continuation; label 1 only checks the result.
     */
    private fun handlePointerInput(result: Any?): Any? {
        val suspended = um.a_2.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                fp.l.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ap.b.C(result)
        } else {
            ap.b.C(result)
            val pointerScope = argument as l1.w_2
            val coroutineContext: CoroutineContext = context
            val handler = y.a0_2(
                coroutineContext,
                savedValue as bm.a_2,
                firstCapture as a0.h_2,
                secondCapture as k0.w0_2,
                null,
                0
            )
            label = 1
            if (pointerScope.H(handler, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }

    /**
     * Returns a fresh instance of the same kind with the given completion, starting at label 0.
     * The incoming value goes to argument for kinds 1, 2, 3, 7, 8, 16, 18 and the fallback kind,
     * and to savedValue for kinds 13 to 15. Kinds 0, 4, 5, 6, 9 to 12 and 17 ignore it and carry
     * over only this instance's values.
     */
    override fun create(value: Any?, completion: tm.c_2): tm.c_2 {
        return when (kind) {
            0 -> l0_2(secondCapture as wn.b, firstCapture as t1_2, completion)
            1 -> {
                val created = l0_2(firstCapture as o_2, secondCapture as n_2, savedValue as t1_2, completion)
                created.argument = value
                created
            }
            2 -> {
                val created = l0_2(savedValue, firstCapture, secondCapture, completion, 2)
                created.argument = value
                created
            }
            3 -> {
                val created = l0_2(savedValue, firstCapture, secondCapture, completion, 3)
                created.argument = value
                created
            }
            4 -> l0_2(argument, savedValue, firstCapture, secondCapture, completion, 4)
            5 -> l0_2(argument, savedValue, firstCapture, secondCapture, completion, 5)
            6 -> l0_2(firstCapture, secondCapture, completion, 6)
            7 -> {
                val created = l0_2(savedValue, firstCapture, secondCapture, completion, 7)
                created.argument = value
                created
            }
            8 -> {
                val created = l0_2(savedValue, firstCapture, secondCapture, completion, 8)
                created.argument = value
                created
            }
            9 -> l0_2(argument, savedValue, firstCapture, secondCapture, completion, 9)
            10 -> l0_2(argument, savedValue, firstCapture, secondCapture, completion, 10)
            11 -> l0_2(argument, savedValue, firstCapture, secondCapture, completion, 11)
            12 -> l0_2(argument, savedValue, firstCapture, secondCapture, completion, 12)
            13 -> {
                val created = l0_2(firstCapture, secondCapture, completion, 13)
                created.savedValue = value
                created
            }
            14 -> {
                val created = l0_2(firstCapture, secondCapture, completion, 14)
                created.savedValue = value
                created
            }
            15 -> {
                val created = l0_2(firstCapture, secondCapture, completion, 15)
                created.savedValue = value
                created
            }
            16 -> {
                val created = l0_2(savedValue, firstCapture, secondCapture, completion, 16)
                created.argument = value
                created
            }
            17 -> l0_2(argument, savedValue, firstCapture, secondCapture, completion, 17)
            18 -> {
                val created = l0_2(savedValue, firstCapture, secondCapture, completion, 18)
                created.argument = value
                created
            }
            else -> {
                // Any kind not listed above, including 19 itself, becomes kind 19, which
                // invokeSuspend handles in its final branch.
                val created = l0_2(savedValue, firstCapture, secondCapture, completion, 19)
                created.argument = value
                created
            }
        }
    }

    /**
     * p2 is the completion. The work runs on the copy returned by create, so this instance's own
     * label and fields are left unchanged and each call starts a separate state machine at label
     * 0.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as tm.c_2) as l0_2).invokeSuspend(Unit)
    }

    /**
     * Dispatches on kind; bodies 13 to 18 are delegated to the private methods above.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = um.a_2.COROUTINE_SUSPENDED
        when (kind) {
            // Kind 0 body: it calls e on the wn.b lock with this continuation, then runs a k0_2
            // block built from the state through nn.f0_2.k, and returns Unit.
            0 -> {
                val mutex: Mutex
                when (label) {
                    0, 1 -> {
                        val state: t1_2
                        // The lock and state are stored before e so the label 1 resume can read
                        // them back.
                        if (label == 0) {
                            ap.b.C(result)
                            val lock = secondCapture as wn.b
                            mutex = lock
                            state = firstCapture as t1_2
                            argument = mutex
                            savedValue = state
                            label = 1
                            if (lock.e(this) === suspended) {
                                return suspended
                            }
                        } else {
                            state = savedValue as t1_2
                            mutex = argument as Mutex
                            ap.b.C(result)
                        }
                        // From here every exit calls h(null) on the lock: in this catch before
                        // rethrowing, in the label 2 catch, and after the switch on the normal
                        // path. Exceptions from e, or from checking its result at label 1, happen
                        // before this try and do not reach h.
                        try {
                            val block = k0_2(state, null, 0)
                            argument = mutex
                            // savedValue is cleared because the state is not needed once the block
                            // has started.
                            savedValue = null
                            label = 2
                            if (nn.f0_2.k(block, this) === suspended) {
                                return suspended
                            }
                        } catch (e: Throwable) {
                            (mutex as wn.b).h(null)
                            throw e
                        }
                    }
                    2 -> {
                        mutex = argument as Mutex
                        try {
                            ap.b.C(result)
                        } catch (e: Throwable) {
                            (mutex as wn.b).h(null)
                            throw e
                        }
                    }
                    else -> {
                        fp.l.h("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                (mutex as wn.b).h(null)
                return Unit
            }
            // Kind 1 body. argument holds the scope passed to create. An m0_2 block built from the
            // two captures, that scope and the state runs through nn.f0_2.I with sn.n_2.a.f, and
            // label 1 only checks its result.
            1 -> {
                if (label != 0) {
                    if (label != 1) {
                        fp.l.h("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ap.b.C(result)
                } else {
                    ap.b.C(result)
                    val scope = argument as nn.c0_2
                    val dispatcher = sn.n_2.a.f
                    val block = m0_2(firstCapture as o_2, secondCapture as n_2, scope, savedValue as t1_2, null)
                    label = 1
                    if (nn.f0_2.I(dispatcher, block, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Kind 2 body. It runs the captured block in a context built from three parts: the
            // scope's element for key kotlin.coroutines.d_2.a8, a room f0_2 element wrapping that
            // element, and an sn.v_2 element pairing the database's suspendingTransactionId
            // thread-local with an id. The block's outcome, whether returned directly or delivered
            // on resumption, is passed to the captured continuation's resumeWith.
            2 -> {
                val continuation: tm.c_2
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        fp.l.h("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    continuation = argument as tm.c_2
                    ap.b.C(result)
                    outcome = result
                } else {
                    ap.b.C(result)
                    val interceptor = (argument as nn.c0_2).coroutineContext
                        .get(kotlin.coroutines.d_2.a8) as kotlin.coroutines.d_2
                    val database: androidx.room.w_2 = savedValue as MetricsDb_Impl
                    val transactionElement = androidx.room.f0_2(interceptor)
                    val suspendingTransactionId: ThreadLocal<Int> = database.suspendingTransactionId
                    // The id is System.identityHashCode of the f0_2 element just created, which
                    // ties it to that element instance.
                    val transactionId: Int = System.identityHashCode(transactionElement)
                    val threadLocalElement = sn.v_2(transactionId, suspendingTransactionId)
                    val transactionContext: CoroutineContext =
                        (interceptor as kotlin.coroutines.a_2).plus(transactionElement).plus(threadLocalElement)
                    continuation = firstCapture as nn.l
                    val block = secondCapture as androidx.compose.ui.platform.f1_2
                    // argument no longer needs the scope, so it now holds the continuation that
                    // label 1 resumes.
                    argument = continuation
                    label = 1
                    outcome = nn.f0_2.I(transactionContext, block, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                continuation.resumeWith(outcome)
                return Unit
            }
            // Kind 3 body. It sends the captured bytes to the URL in savedValue through the data
            // source's client, logs the request as a POST, and returns p_2.g(dataSource,
            // response). Any Exception other than cancellation is logged and turned into d_2.a, so
            // the caller gets a value instead of an exception; CancellationException is rethrown.
            3 -> {
                val url = savedValue as String
                var payload = firstCapture as ByteArray
                val byteArrayClass = ByteArray::class.java
                val dataSource = secondCapture as com.google.firebase.messaging.p_2
                if (label != 0 && label != 1) {
                    fp.l.h("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (label == 0) {
                    ap.b.C(result)
                }
                try {
                    val response: Any?
                    if (label == 1) {
                        ap.b.C(result)
                        response = result
                    } else {
                        // Compression is optional. If p_2.u throws, the result counts as null, and
                        // the original bytes are sent without the gzip header.
                        val compressed = (try {
                            com.google.firebase.messaging.p_2.u(dataSource, payload)
                        } catch (e: Throwable) {
                            null
                        }) as ByteArray?
                        val gzipNote = if (compressed != null) ", gzip " + compressed.size + " bytes" else ""
                        // The log reports sizes and only whether an auth value is present. For
                        // example, 5000 bytes compressed to 1200 log as "(5000 bytes, gzip 1200
                        // bytes, auth=true)", because payload still holds the uncompressed bytes
                        // at this point.
                        MolocoLogger.info(
                            "CrashReportNetworkDataSource",
                            "POST crash envelope \u2192 " + url + " (" + payload.size + " bytes" + gzipNote +
                                ", auth=" + ((dataSource.b_4 as String?) != null) + ")"
                        )
                        val client = dataSource.c as nl.d_2
                        val request = wl.c_2()
                        val headers = request.c
                        request.d(am.v_2.c)
                        am.h0_2.b(request.a, url)
                        if (compressed != null) {
                            // From here on, payload means the bytes actually sent.
                            payload = compressed
                        }
                        request.d = payload
                        val bodyClass = kotlin.jvm.internal.l0_2.a(byteArrayClass)
                        var bodyType: kotlin.jvm.internal.v0_2? = null
                        // If the body type lookup throws, null is passed to jm.a_2 together with
                        // the class.
                        try {
                            bodyType = kotlin.jvm.internal.l0_2.d(byteArrayClass)
                        } catch (e: Throwable) {
                            // The body type stays unknown when it cannot be resolved.
                        }
                        request.b(jm.a_2(bodyClass, bodyType))
                        if (compressed != null) {
                            // Content-Encoding is set only when the body really is compressed,
                            // which keeps the header and the body in step.
                            headers.p("Content-Encoding", "gzip")
                        }
                        com.facebook.internal.x_2.t(
                            request,
                            com.facebook.appevents.g_2.p("application/x-sentry-envelope")
                        )
                        // X-Sentry-Auth is added only when the data source holds a non-null auth
                        // value; otherwise the request goes out without it.
                        val auth = dataSource.b_4 as String?
                        if (auth != null) {
                            headers.p("X-Sentry-Auth", auth)
                        }
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2.k(
                            request,
                            10000L
                        )
                        request.d(am.v_2.c)
                        val statement = wg.k_2(request, client)
                        // On resumption at label 1, the response is taken from result and the
                        // request-building branch is skipped.
                        label = 1
                        response = statement.c(this)
                        if (response === suspended) {
                            return suspended
                        }
                    }
                    // The status shown in the log comes from httpResponse.d().b.
                    val httpResponse = response as ol.h_2
                    MolocoLogger.info(
                        "CrashReportNetworkDataSource",
                        "Crash envelope response: " + httpResponse.d().b + " from " + url
                    )
                    return com.google.firebase.messaging.p_2.g(dataSource, httpResponse)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    MolocoLogger.error("CrashReportNetworkDataSource", "Crash report POST failed", e)
                    return com.moloco.sdk.internal.error.crash.data.network.d_2.a
                }
            }
            // Kind 4 body. argument is the MotionEvent copied at creation, and only ACTION_DOWN
            // does anything; a null event or any other action returns Unit. The view's screen
            // location and size, together with the touch point, form a touch model. The tracking
            // value, if present, is recorded with the current time, and the click handler runs
            // only when a click value exists.
            4 -> {
                if (label != 0) {
                    if (label != 1) {
                        fp.l.h("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ap.b.C(result)
                } else {
                    ap.b.C(result)
                    val event = argument as MotionEvent?
                    if (event != null) {
                        val view: View = savedValue as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.u_2
                        val ad = firstCapture as com.moloco.sdk.internal.publisher.x0_2
                        val clickEvents = secondCapture as qn.d1_2
                        val clickHandler = ad.m
                        val adData = ad.u
                        val trackingValue = adData.i as String?
                        val clickValue = adData.h as String?
                        val renderInfo = ad.v
                        // label is set to 1 before any branch; when nothing suspends, the body
                        // still returns Unit straight away.
                        label = 1
                        val tracker = com.moloco.sdk.internal.a_2.a.value as com.moloco.sdk.internal.u0_2
                        val outcome: Any?
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            val location = IntArray(2)
                            view.getLocationOnScreen(location)
                            // The touch coordinates are the event's x and y plus the values p and
                            // v take from location, truncated by toInt. For example, with 100 from
                            // p and an event.x of 25.7, the touch x is 125.
                            val touch = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model.a_2(
                                kotlin.collections.v_2.p(location),
                                kotlin.collections.v_2.v(location),
                                view.height,
                                view.width,
                                (event.x + kotlin.collections.v_2.p(location)).toInt(),
                                (event.y + kotlin.collections.v_2.v(location)).toInt()
                            )
                            if (trackingValue != null) {
                                tracker.a(trackingValue, System.currentTimeMillis(), null)
                            }
                            outcome = if (clickValue != null) {
                                clickHandler.a(clickValue, touch, renderInfo, clickEvents, this)
                            } else {
                                Unit
                            }
                        } else {
                            outcome = Unit
                        }
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                }
                return Unit
            }
            // Kind 5 body. It logs the start, then calls the init service's a with the app key,
            // mediation info, recorder and true, all copied at creation; label 1 only checks the
            // result.
            5 -> {
                if (label != 0) {
                    if (label != 1) {
                        fp.l.h("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ap.b.C(result)
                } else {
                    ap.b.C(result)
                    MolocoLogger.info("InitService", "Async fetching init response")
                    val initService = argument as com.moloco.sdk.internal.services.init.o_2
                    val appKey = savedValue as String
                    val info = firstCapture as MediationInfo
                    val recorder = secondCapture as com.moloco.sdk.acm.recorder.b
                    label = 1
                    if (initService.a(appKey, info, recorder, true, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Kind 6 body, a generic form of kind 0. It calls e on the captured lock, runs the
            // captured one-argument block with this continuation, and calls h(null) on the lock on
            // every exit past the lock step. It returns the block's outcome rather than Unit.
            6 -> {
                val mutex: Mutex
                val outcome: Any?
                when (label) {
                    0, 1 -> {
                        val block: Function1<Any?, Any?>
                        if (label == 0) {
                            ap.b.C(result)
                            val lock = firstCapture as Mutex
                            block = secondCapture as Function1<Any?, Any?>
                            argument = lock
                            savedValue = block
                            label = 1
                            val lockImpl = lock as wn.b
                            if (lockImpl.e(this) === suspended) {
                                return suspended
                            }
                            mutex = lockImpl
                        } else {
                            block = savedValue as Function1<Any?, Any?>
                            mutex = argument as Mutex
                            ap.b.C(result)
                        }
                        try {
                            argument = mutex
                            savedValue = null
                            label = 2
                            // The block takes only the continuation. Its return value, or the
                            // value delivered at label 2, becomes this body's result.
                            outcome = block.invoke(this)
                        } catch (e: Throwable) {
                            (mutex as wn.b).h(null)
                            throw e
                        }
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    2 -> {
                        mutex = argument as Mutex
                        try {
                            ap.b.C(result)
                            outcome = result
                        } catch (e: Throwable) {
                            (mutex as wn.b).h(null)
                            throw e
                        }
                    }
                    else -> {
                        fp.l.h("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                (mutex as wn.b).h(null)
                return outcome
            }
            // Kind 7 body. argument is the scope. Two jobs come from nn.f0_2.y in that scope with
            // i_2 variants 0 and 1, and showing.k(null, true) is called. Then StaticAdActivity.d.a
            // runs with the controller's context, content, renderer and recorder plus adapters for
            // the listener and onClose. After the launches, every exit (success, a failure inside
            // the try, or a failure seen on resume) calls b(null) on each job and k(null, false)
            // on showing.
            7 -> {
                val listener = secondCapture as com.moloco.sdk.internal.publisher.h1_2
                val controller = savedValue as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.j_2
                val showing: p1_2 = controller.i
                val jobs: List<*>
                if (label == 0) {
                    ap.b.C(result)
                    val scope = argument as nn.c0_2
                    jobs = kotlin.collections.y_2.g(
                        arrayOf(
                            nn.f0_2.y(
                                scope,
                                null,
                                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.i_2(controller, listener, null, 0),
                                3
                            ),
                            nn.f0_2.y(
                                scope,
                                null,
                                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.i_2(controller, listener, null, 1),
                                3
                            )
                        )
                    )
                    try {
                        showing.k(null, true)
                        val display = StaticAdActivity.d
                        val adContext: Context = controller.b
                        val staticContent = controller.g
                        // onClose is a b0_2 reference to the controller's onClose method, built
                        // with the arguments shown.
                        val onClose = androidx.activity.b0_2(
                            0,
                            controller,
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.j_2::class.java,
                            "onClose",
                            "onClose()V",
                            0,
                            8
                        )
                        val listenerAdapter = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a_2(listener, 2)
                        val rendererOptions = firstCapture as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.k_2
                        val renderer = controller.c
                        val recorder = controller.d
                        val listenerCallback = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.b(listener, 1)
                        // The job list is kept in argument so the label 1 resume reaches the same
                        // jobs.
                        argument = jobs
                        label = 1
                        if (display.a(
                                adContext,
                                staticContent,
                                onClose,
                                listenerAdapter,
                                rendererOptions,
                                renderer,
                                recorder,
                                listenerCallback,
                                this
                            ) === suspended
                        ) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        for (job in jobs) {
                            (job as j1_2).b(null)
                        }
                        showing.k(null, false)
                        throw e
                    }
                } else if (label == 1) {
                    jobs = argument as List<*>
                    try {
                        ap.b.C(result)
                    } catch (e: Throwable) {
                        for (job in jobs) {
                            (job as j1_2).b(null)
                        }
                        showing.k(null, false)
                        throw e
                    }
                } else {
                    fp.l.h("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                for (job in jobs) {
                    (job as j1_2).b(null)
                }
                showing.k(null, false)
                return Unit
            }
            // Kind 8 body. argument is a nullable flag, and only false disables. When it is true
            // or null, the flow that u_2.b gives for the captured view is collected into an s_2
            // collector over the producer. When it is false, r(false, this) is called on the
            // producer's g. Labels 1 and 2 only check the result.
            8 -> {
                val producer = secondCapture as pn.u_2
                when (label) {
                    0 -> {
                        ap.b.C(result)
                        val enabled = argument as Boolean?
                        if (enabled != false) {
                            val flow = (savedValue as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.u_2)
                                .b(firstCapture as View)
                            val collector = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.s_2(producer, null)
                            label = 1
                            if (qn.e1_2.k(flow, collector, this) === suspended) {
                                return suspended
                            }
                        } else {
                            label = 2
                            if ((producer as pn.t_2).g.r(false, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1, 2 -> ap.b.C(result)
                    else -> {
                        fp.l.h("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            // Kind 9 body. savedValue and argument are copied from the template as a reference and
            // an int holder. A flow over an o0_2 source built from the int holder's b is collected
            // by a q0_2 collector that takes both int holders and the producer. The reference's b
            // is set to null whether collection ends normally or with an exception.
            9 -> {
                val elementRef = savedValue as kotlin.jvm.internal.k0_2
                val intRef = argument as kotlin.jvm.internal.i0
                if (label != 0) {
                    if (label != 1) {
                        fp.l.h("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ap.b.C(result)
                    } catch (e: Throwable) {
                        elementRef.b = null
                        throw e
                    }
                } else {
                    ap.b.C(result)
                    try {
                        val source = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o0_2(intRef.b, null)
                        val flow = qn.z0_2(source)
                        val collector = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.q0_2(
                            0,
                            intRef,
                            firstCapture as kotlin.jvm.internal.i0,
                            secondCapture as pn.u_2
                        )
                        label = 1
                        if (flow.collect(collector, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        elementRef.b = null
                        throw e
                    }
                }
                elementRef.b = null
                return Unit
            }
            // Kind 10 body. It runs a g_2 block built from the four copied values through
            // nn.f0_2.I with compose.k_2.n; label 1 only checks the result.
            10 -> {
                if (label != 0) {
                    if (label != 1) {
                        fp.l.h("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ap.b.C(result)
                } else {
                    ap.b.C(result)
                    val dispatcher = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.k_2.n
                    val block = com.moloco.sdk.internal.services.init.g_2(
                        argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.k_2,
                        savedValue as String,
                        firstCapture as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.v_2,
                        secondCapture as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.v_2,
                        null,
                        1
                    )
                    label = 1
                    if (nn.f0_2.I(dispatcher, block, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            // Kind 11 body. argument is the ia_2 ad. When ad.b holds an i0 model, a t_2 is created
            // from it, the context, the ad's two services and the two sizes, then passed to j on
            // ad.h; when ad.b is null, j receives null. Any Exception destroys whatever was
            // created and the ad itself, and the body still returns Unit.
            11 -> {
                val ad = argument as ia_2
                if (label != 0 && label != 1) {
                    fp.l.h("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (label == 0) {
                    ap.b.C(result)
                }
                var created: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.t_2? = null
                try {
                    if (label == 1) {
                        ap.b.C(result)
                        created = result as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.t_2
                    } else {
                        val vastAd = ad.b as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.i0?
                        if (vastAd != null) {
                            val adContext = savedValue as Context
                            val eventsService = ad.d as com.moloco.sdk.internal.services.events.c_2
                            val rendererService = ad.e as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a1_2
                            // Null size captures count as 0.
                            val firstSize = (firstCapture as Int?) ?: 0
                            val secondSize = (secondCapture as Int?) ?: 0
                            val mraidOption = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.e_2(18)
                            val option = am.j0_2(28)
                            label = 1
                            val creation = com.google.ads.interactivemedia.v3.impl.v_2.e(
                                vastAd,
                                adContext,
                                eventsService,
                                rendererService,
                                firstSize,
                                secondSize,
                                mraidOption,
                                option,
                                false,
                                null,
                                this
                            )
                            if (creation === suspended) {
                                return suspended
                            }
                            created = creation as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.t_2
                        }
                    }
                    (ad.h as p1_2).j(created)
                } catch (e: Exception) {
                    // created is still null when the failure happened before or during creation,
                    // so in that case only the ad is destroyed.
                    created?.destroy()
                    ad.destroy()
                }
                return Unit
            }
            // Kind 12 body. It issues a GET with Accept application/json, plus every header from
            // the map in savedValue, on the connection opened from fi.d_2.a(argument). A 200
            // response body is read and parsed into a JSONObject for the onSuccess callback; any
            // other status goes to onError. Exceptions are reported to onError with their message.
            12 -> {
                val onError = secondCapture as m1_2
                var failure: Exception? = null
                when (label) {
                    0 -> {
                        ap.b.C(result)
                        try {
                            val connection: URLConnection = fi.d_2.a(argument as fi.d_2).openConnection()
                            // The cast requires an HTTPS connection; any other connection throws
                            // ClassCastException, which reaches onError through the catch below.
                            val httpsConnection = connection as HttpsURLConnection
                            httpsConnection.requestMethod = "GET"
                            httpsConnection.setRequestProperty("Accept", "application/json")
                            for (entry in (savedValue as Map<*, *>).entries) {
                                httpsConnection.setRequestProperty(entry.key as String, entry.value as String)
                            }
                            val responseCode = httpsConnection.responseCode
                            if (responseCode == 200) {
                                val builder = StringBuilder()
                                try {
                                    val inputStream: InputStream = httpsConnection.inputStream
                                    val reader = BufferedReader(InputStreamReader(inputStream))
                                    try {
                                        while (true) {
                                            // readLine strips line endings and the lines are
                                            // appended without a separator, so a body split across
                                            // lines is joined into one string before parsing.
                                            val line = reader.readLine() ?: break
                                            builder.append(line)
                                        }
                                    } finally {
                                        reader.close()
                                        inputStream.close()
                                    }
                                } finally {
                                    httpsConnection.disconnect()
                                }
                                // Parsing happens after the connection is closed; malformed JSON
                                // throws JSONException, which reaches onError.
                                val json = JSONObject(builder.toString())
                                val onSuccess = firstCapture as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.p_2
                                label = 1
                                if (onSuccess.invoke(json, this) === suspended) {
                                    return suspended
                                }
                            } else {
                                httpsConnection.disconnect()
                                // Example: a 404 response disconnects and sends "Bad response
                                // code: 404" to onError.
                                val message = "Bad response code: " + responseCode
                                label = 2
                                if (onError.invoke(message, this) === suspended) {
                                    return suspended
                                }
                            }
                        } catch (e: Exception) {
                            failure = e
                        }
                    }
                    // An exception delivered when resuming after onSuccess or onError also goes to
                    // onError, so onError can run after either callback.
                    1, 2 -> {
                        try {
                            ap.b.C(result)
                        } catch (e: Exception) {
                            failure = e
                        }
                    }
                    // Label 3 is the resume after the final onError call; only its result is
                    // checked.
                    3 -> ap.b.C(result)
                    else -> {
                        fp.l.h("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The message falls back to toString() when the exception has none; failures in
                // this last onError call are not caught.
                if (failure != null) {
                    val message = failure.message
                    val text = message ?: failure.toString()
                    label = 3
                    if (onError.invoke(text, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            13 -> return readFromChannel(result)
            14 -> return writeToChannel(result)
            15 -> return emitReceived(result)
            // Kinds 16 and 17 map to the methods in crossed order: 16 handles one command and 17
            // starts sharing.
            16 -> return handleSharingCommand(result)
            17 -> return launchSharing(result)
            18 -> return handlePointerInput(result)
            else -> {
                // Fallback body for kinds outside 0 to 18. argument is the l1.w_2 scope. An r0_2
                // block built from the touch.b value in savedValue, that scope and both captures
                // runs through nn.f0_2.k; label 1 only checks the result.
                if (label != 0) {
                    if (label != 1) {
                        fp.l.h("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ap.b.C(result)
                } else {
                    ap.b.C(result)
                    val pointerScope = argument as l1.w_2
                    val block = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r0_2(
                        savedValue as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.b,
                        pointerScope,
                        firstCapture as y.l,
                        secondCapture as y.m_2,
                        null,
                        6
                    )
                    label = 1
                    if (nn.f0_2.k(block, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
