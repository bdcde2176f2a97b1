/*
 * Three suspending state machines share this class, and the four capture slots hold different
 * values for each kind. create copies the captures into a new instance and stores the argument it
 * was called with in receiver. invoke then starts that copy by calling invokeSuspend(Unit). label
 * records where to resume: 0 on first entry, 1 after the first suspension, and 2 only for kind 1
 * once the emit has suspended. Kind 1 keeps its collector and version holder in receiver and
 * mutableCapture across the first suspension, then clears both before it emits.
 */
package androidx.room

import androidx.compose.ui.platform.p2_2
import androidx.lifecycle.l0_2
import continuations.Continuation2
import app.core3.CoreUtils
import density.DensityScope
import failures.Failures
import flows.ChannelReceiver
import flows.StateScopeLauncher
import gesturedefaults.GestureDefaults
import gestures.PressLambda
import gestures.TapCallback
import interaction.InteractionTracker
import java.util.concurrent.Callable
import kotlin.jvm.internal.i0
import lambdas.SuspendingLambda
import pointer.PointerScope
import results.ResultChecks
import scopes.ScopeLauncher
import scopes.TaskScope
import state.StateHolder
import store.StoreCollector
import store.StoreEngine
import store.VersionedData
import suspension.SuspendMarker

/**
 * Suspending block shared by three call sites, selected by [kind]:
 * 0 observes tables and emits query results, 1 reads a version and emits a value,
 * any other value runs press and tap detection on a pointer scope.
 */
class d_2(
    @JvmField val flag: Boolean,
    @JvmField var mutableCapture: Any?,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val thirdCapture: Any?,
    completion: Continuation2?,
    @JvmField val kind: Int
) : SuspendingLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the state machine; any value other than those a kind expects raises an
     * illegal-state failure.
     */
    @JvmField var label: Int = 0
    /**
     * The scope or collector passed to create, cast to a different type for each kind.
     */
    @JvmField var receiver: Any? = null

    /**
     * Kind 1 entry: updateCache becomes flag and mutableCapture starts null; versionRef, store and
     * value fill the first, second and third captures in that order.
     */
    constructor(
        versionRef: i0,
        store: StoreEngine,
        value: Any?,
        updateCache: Boolean,
        completion: Continuation2?
    ) : this(updateCache, null, versionRef, store, value, completion, 1)

    /**
     * Each call builds a fresh instance, so concurrent invocations never share label or receiver.
     */
    override fun create(value: Any?, completion: Continuation2?): Continuation2 {
        when (kind) {
            0 -> {
                val db = mutableCapture as w_2
                val collector = firstCapture as ChannelReceiver
                val tableNames = secondCapture as Array<String>
                val callable = thirdCapture as Callable<*>
                val block = d_2(flag, db, collector, tableNames, callable, completion, 0)
                block.receiver = value
                return block
            }
            1 -> {
                // Goes through the secondary constructor so the captures land in the slots that
                // the kind 1 branch reads.
                val block = d_2(firstCapture as i0, secondCapture as StoreEngine, thirdCapture, flag, completion)
                block.receiver = value
                return block
            }
            else -> {
                val interactions = mutableCapture as InteractionTracker
                val firstState = firstCapture as StateHolder
                val secondState = secondCapture as StateHolder
                val thirdState = thirdCapture as StateHolder
                val block = d_2(flag, interactions, firstState, secondState, thirdState, completion, 2)
                block.receiver = value
                return block
            }
        }
    }

    /**
     * The first argument is cast to the type the kind expects, so a mismatched argument fails with
     * ClassCastException before anything runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> (create(p1 as TaskScope, p2 as Continuation2) as d_2).invokeSuspend(Unit)
            1 -> (create(p1 as StoreCollector, p2 as Continuation2) as d_2).invokeSuspend(Unit)
            else -> (create(p1 as PointerScope, p2 as Continuation2) as d_2).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                // Label 1 means emitAll has resumed, so all that remains is to rethrow any failure
                // it delivered.
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = receiver as TaskScope
                    val invalidations = CoreUtils.createChannel(-1, 6, null)
                    val tableNames = secondCapture as Array<String>
                    val observer = c_2(tableNames, invalidations, 0)
                    val unit = Unit
                    // Queues one Unit before the producer is launched, so its invalidation channel
                    // already holds a signal when it starts.
                    invalidations.offer(unit)
                    // An f0_2 element in the scope's context supplies the dispatcher; without one,
                    // flag picks which database-derived dispatcher is used.
                    val element = scope.coroutineContext.get(f0_2.d) as f0_2?
                    // Prefer the dispatcher of an enclosing transaction, else the database's own
                    val dispatcher = if (element != null) {
                        element.b
                    } else {
                        val db = mutableCapture as w_2
                        if (flag) com.google.ads.interactivemedia.v3.impl.v_2.y(db)
                        else com.google.ads.interactivemedia.v3.impl.v_2.x(db)
                    }
                    // The launched block fills this channel, and emitAll forwards its items to the
                    // collector.
                    val results = CoreUtils.createChannel(0, 7, null)
                    val db = mutableCapture as w_2
                    val callable = thirdCapture as Callable<*>
                    ScopeLauncher.launch(scope, dispatcher, p2_2(db, observer, invalidations, callable, results, null, 1), 2)
                    val collector = firstCapture as ChannelReceiver
                    // Set before emitAll, so that if it suspends, the resume enters the label 1
                    // branch instead of launching a second producer.
                    label = 1
                    val emitted = StateScopeLauncher.emitAll(collector, results, true, this)
                    // This reduces to emitted == suspended; any other outcome finishes with Unit.
                    if ((if (emitted == suspended) emitted else unit) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                val store = secondCapture as StoreEngine
                val versionRef = firstCapture as i0
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                run emit@{
                    val ref: i0
                    val collector: StoreCollector
                    val version: Any?
                    if (label != 0) {
                        if (label != 1) {
                            if (label == 2) {
                                ResultChecks.throwOnFailure(result)
                                return@emit
                            }
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ref = mutableCapture as i0
                        collector = receiver as StoreCollector
                        ResultChecks.throwOnFailure(result)
                        version = result
                    } else {
                        ResultChecks.throwOnFailure(result)
                        collector = receiver as StoreCollector
                        val coordinator = store.coordinator()
                        // Locals do not survive a suspension, so the collector and the version
                        // holder are parked in fields for the label 1 path.
                        receiver = collector
                        mutableCapture = versionRef
                        label = 1
                        version = coordinator.readVersion(this)
                        if (version == suspended) {
                            return suspended
                        }
                        ref = versionRef
                    }
                    // The version must be a Number and is narrowed to Int; for example, a read
                    // returning 7L stores 7 in b, which the cache update reads later.
                    ref.b = (version as Number).toInt()
                    // Dropped before the emit because no later state reads them.
                    receiver = null
                    mutableCapture = null
                    label = 2
                    if (collector.emit(thirdCapture, this) == suspended) {
                        return suspended
                    }
                }
                // Runs only after the emit has completed, so the cache is updated with a value the
                // collector has already received.
                if (flag) {
                    val cache = store.cache
                    // A null value is hashed as 0, and a String value "a" gives 97, paired with
                    // the version stored in b above.
                    val hash = if (thirdCapture != null) thirdCapture.hashCode() else 0
                    val version = versionRef.b
                    cache.update(VersionedData(thirdCapture, hash, version))
                }
                return Unit
            }
            else -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val pointerScope = receiver as PointerScope
                    val interactions = mutableCapture as InteractionTracker
                    val firstState = firstCapture as StateHolder
                    val secondState = secondCapture as StateHolder
                    val enabled = flag
                    // The press handler gets the enabled flag, the interaction tracker and the
                    // first two states; the tap callback gets only the third state.
                    val onPress = PressLambda(enabled, interactions, firstState, secondState, null)
                    val thirdState = thirdCapture as StateHolder
                    val onTap = TapCallback(0, thirdState, flag)
                    // Set before handlePointerInput, so a resume after suspension takes the label
                    // 1 branch.
                    label = 1
                    val defaultGesture = GestureDefaults.defaultGesture
                    val density = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.b(pointerScope as DensityScope)
                    val outcome = CoreUtils.handlePointerInput(pointerScope, l0_2(density, onPress, onTap, null, 19), this)
                    // Equivalent to outcome == suspended; any other outcome completes with Unit.
                    if ((if (outcome != suspended) Unit else outcome) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
