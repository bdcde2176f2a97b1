/*
 * Each constructor gives the same generic fields a different meaning, and the methods cast those
 * fields to the types one constructor stored, so an instance only supports the methods that match
 * how it was built. Built with a MessageConsumer, add and trimTo keep timestamped byte copies in a
 * priority queue, grouped by timestamp and bounded by counter. Spent buffers and groups go back
 * into two pools for reuse. Built with session times, persist writes them to default shared
 * preferences along with a random id and counter. The model constructor backs startTimer, and the
 * looper constructor backs post and setValue.
 */
package app.core

import android.content.SharedPreferences
import android.os.Looper
import android.preference.PreferenceManager
import appinfo.SourceAppInfo
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.y_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.g_2
import coroutines.Scopes
import coroutines.TaskImpl
import flow.ObservableState
import flow.StateFlows
import playback.PlayerHolder
import playback.ValueEvent
import reorder.MessageConsumer
import reorder.MessageGroup
import scopes.ScopeHandle
import threads.MainDispatchers
import java.util.ArrayDeque
import java.util.PriorityQueue
import java.util.UUID

/**
 * Shared holder for several small helpers: a queue that reorders timed byte messages, a session
 * record stored in shared preferences, a countdown timer and a value forwarded to a player.
 */
class SessionTimer : g_2 {
    /**
     * Set by every constructor: the consumer, the session start time, the model, or a handler
     * built on the first looper.
     */
    @JvmField
    val target: Any?

    @JvmField
    var first: Any? = null

    /**
     * Group pool, session UUID or PlayerHolder, depending on the constructor; the model
     * constructor leaves it null.
     */
    @JvmField
    var second: Any? = null

    /**
     * Pending-group queue, running timer job, or the current value that setValue compares against.
     */
    @JvmField
    var third: Any? = null

    /**
     * Queue bound in the consumer form (-1 unbounded, 0 pass-through), seconds in the timer form,
     * and the interruption count that persist writes.
     */
    @JvmField
    var counter: Int = 0

    /**
     * Most recently created group in the consumer form, so that add can append same-timestamp
     * messages to it; persist reads it as SourceAppInfo.
     */
    @JvmField
    var last: Any? = null

    constructor(consumer: MessageConsumer) {
        target = consumer
        first = ArrayDeque<Any?>()
        second = ArrayDeque<Any?>()
        third = PriorityQueue<Any?>()
        // The queue starts unbounded until setMaxSize is called.
        counter = -1
    }

    constructor(sessionStartTime: Long?, sessionEndTime: Long?) {
        // A new random id for each instance, which persist writes as the session id.
        val sessionId = UUID.randomUUID()
        target = sessionStartTime
        first = sessionEndTime
        second = sessionId
    }

    constructor(model: y_2) {
        target = model
        // startTimer launches its job in this scope.
        first = Scopes.createScope(MainDispatchers.main)
        last = StateFlows.mutableState(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.e_2.a)
    }

    constructor(
        value: Any?,
        looper: Looper,
        secondLooper: Looper,
        handlerFactory: HandlerFactory,
        holder: PlayerHolder
    ) {
        // Both handlers are created here, but post sends only through target.
        target = handlerFactory.createHandler(looper, null)
        first = handlerFactory.createHandler(secondLooper, null)
        third = value
        // Both slots start with the same value; setValue reads and replaces only third.
        last = value
        second = holder
    }

    /** Starts the countdown unless a previous one is still running. */
    fun startTimer(seconds: Long) {
        // third holds the job from the previous call, so a call made while that job is still
        // active is ignored and keeps the old duration.
        val job = third as TaskImpl?
        if (job != null && !job.isCancelled && !job.isFinished()) {
            return
        }
        // toInt keeps only the low 32 bits of seconds.
        counter = seconds.toInt()
        MolocoLogger.info("LinearGoNextActionImpl", "Start timer for duration: $seconds seconds")
        third = Scopes.launch(
            first as ScopeHandle,
            null,
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g_2(this, null, 1),
            3
        )
    }

    /**
     * Queues a copy of [message] ordered by [timeUs], or hands it straight to the consumer when
     * queueing is off or the message is older than everything in a full queue.
     */
    @Suppress("UNCHECKED_CAST")
    fun add(timeUs: Long, message: ParsableBytes) {
        val groupPool = second as ArrayDeque<Any?>
        val pending = third as PriorityQueue<Any?>
        val maxSize = counter
        // A bound of 0 means no queueing: control falls through to the final consume call, and the
        // message is not copied.
        if (maxSize != 0) {
            // Example: the bound is 2, the queue holds groups at 100 and 200, and the head is at
            // 100. A message at 50 goes straight to the consumer, while a message at 150 is queued
            // and then trimmed back to two.
            if (maxSize != -1 && pending.size >= counter) {
                val head = pending.peek() as MessageGroup
                if (timeUs < head.timeUs) {
                    (target as MessageConsumer).consume(timeUs, message)
                    return
                }
            }
            val bufferPool = first as ArrayDeque<Any?>
            // Reuses a buffer that trimTo returned once one is free, and allocates otherwise.
            val copy: ParsableBytes = if (bufferPool.isEmpty()) {
                ParsableBytes()
            } else {
                bufferPool.pop() as ParsableBytes
            }
            // The copy holds only the unread bytes from message.position onward; arraycopy does
            // not move message.position.
            copy.reset(message.bytesLeft())
            System.arraycopy(message.data, message.position, copy.data, 0, copy.bytesLeft())
            val lastGroup = last as MessageGroup?
            if (lastGroup != null && timeUs == lastGroup.timeUs) {
                lastGroup.items.add(copy)
                return
            }
            val group = if (groupPool.isEmpty()) {
                MessageGroup()
            } else {
                groupPool.pop() as MessageGroup
            }
            val items = group.items
            Checks.checkArgument(timeUs != -9223372036854775807L)
            // A recycled group must be empty; trimTo clears items before it pushes a group back to
            // the pool.
            Checks.checkState(items.isEmpty())
            group.timeUs = timeUs
            items.add(copy)
            pending.add(group)
            last = group
            // The bound is read again and applied only when it is not -1; for example, a bound of
            // 2 with three groups consumes and recycles the head group.
            val newMaxSize = counter
            if (newMaxSize != -1) {
                trimTo(newMaxSize)
            }
            return
        }
        (target as MessageConsumer).consume(timeUs, message)
    }

    /** Hands the oldest queued groups to the consumer until at most [size] remain. */
    @Suppress("UNCHECKED_CAST")
    fun trimTo(size: Int) {
        val pending = third as PriorityQueue<Any?>
        while (pending.size > size) {
            val group = pending.poll() as MessageGroup
            val items = group.items
            // Each buffer goes back to the pool only after the consumer has received it, so a
            // later add may overwrite its bytes.
            for (index in 0 until items.size) {
                (target as MessageConsumer).consume(group.timeUs, items[index] as ParsableBytes)
                (first as ArrayDeque<Any?>).push(items[index] as ParsableBytes)
            }
            items.clear()
            val lastGroup = last as MessageGroup?
            if (lastGroup != null && lastGroup.timeUs == group.timeUs) {
                last = null
            }
            (second as ArrayDeque<Any?>).push(group)
        }
    }

    fun post(runnable: Runnable) {
        val wrapper = target as LooperHandler
        // Runnables for a looper whose thread has ended are dropped without notice.
        if (!wrapper.handler.looper.thread.isAlive) {
            return
        }
        wrapper.post(runnable)
    }

    fun setMaxSize(size: Int) {
        // Negative sizes, including -1, fail here, so this cannot make the queue unbounded;
        // setMaxSize(0) flushes every pending group and turns on pass-through.
        Checks.checkState(size >= 0)
        counter = size
        trimTo(size)
    }

    fun setValue(value: Any?) {
        val previous = third
        third = value
        // Nothing is sent when the new value equals the old one. On a change, the Int goes as
        // message 10 to renderer targets 1 and 2 and as event 21 to listeners.
        if (previous!! != value) {
            val player = (second as PlayerHolder).player
            val newValue = value as Int
            player.verifyThread()
            player.sendRendererMessage(1, 10, newValue)
            player.sendRendererMessage(2, 10, newValue)
            player.listeners.sendEvent(21, ValueEvent(newValue, 1))
        }
    }

    /** Stores the session and, if present, the source application in shared preferences. */
    fun persist() {
        val editor: SharedPreferences.Editor =
            PreferenceManager.getDefaultSharedPreferences(com.facebook.m_2.a()).edit()
        val sessionStartTime = target as Long?
        editor.putLong("com.facebook.appevents.SessionInfo.sessionStartTime", sessionStartTime ?: 0L)
        val sessionEndTime = first as Long?
        editor.putLong("com.facebook.appevents.SessionInfo.sessionEndTime", sessionEndTime ?: 0L)
        editor.putInt("com.facebook.appevents.SessionInfo.interruptionCount", counter)
        editor.putString("com.facebook.appevents.SessionInfo.sessionId", (second as UUID).toString())
        // apply writes asynchronously and does not report failure.
        editor.apply()
        val sourceAppInfo = last as SourceAppInfo?
        if (sourceAppInfo != null) {
            val sourceEditor: SharedPreferences.Editor =
                PreferenceManager.getDefaultSharedPreferences(com.facebook.m_2.a()).edit()
            sourceEditor.putString(
                "com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage",
                sourceAppInfo.callingPackage
            )
            sourceEditor.putBoolean(
                "com.facebook.appevents.SourceApplicationInfo.openedByApplink",
                sourceAppInfo.openedByAppLink
            )
            sourceEditor.apply()
        }
    }

    override fun l(): ObservableState {
        throw NullPointerException()
    }
}
