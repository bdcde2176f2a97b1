/*
 * Lets one class stand in for many callback, parser and helper interfaces, with each instance
 * choosing its role through the kind code and keeping role-specific state in the single untyped
 * value field. Constructors set kind and value together, and every method casts value to the type
 * it expects, so a method works only on an instance built for that role and otherwise throws
 * ClassCastException. The companion sends a bid token POST and maps each failure to an error
 * result with a numeric code. Instance paths cover MRAID script injection, MP4-embedded WebVTT cue
 * parsing, event store bookkeeping under the instance lock, a compare-and-set load-state machine,
 * and ranged hashing of a shared ByteBuffer.
 */
package ads.core

import ads.AdLoadCallback
import ads.AdRequest
import adunit.AdUnit
import android.app.UiModeManager
import android.graphics.Rect
import android.os.Handler
import android.view.View
import androidx.compose.ui.platform.k2_2
import attribution.AttributionLookup
import audio.AudioRenderer
import audio.DispatchTask
import com.facebook.appevents.u_2
import com.facebook.internal.x_2
import com.facebook.m_2
import com.facebook.r_2
import com.fyber.inneractive.sdk.protobuf.r4
import com.google.ads.interactivemedia.v3.internal.cd_2
import com.google.ads.interactivemedia.v3.internal.f7_2
import com.google.ads.interactivemedia.v3.internal.h5_2
import com.google.ads.interactivemedia.v3.internal.jk
import com.google.ads.interactivemedia.v3.internal.ld_2
import com.google.ads.interactivemedia.v3.internal.qa_2
import com.google.ads.interactivemedia.v3.internal.t9
import com.google.ads.interactivemedia.v3.internal.x8_2
import com.google.ads.interactivemedia.v3.internal.y8_2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.protobuf.InvalidProtocolBufferException
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.b0_2
import com.moloco.sdk.internal.publisher.o0_2
import com.moloco.sdk.internal.r0_2
import com.moloco.sdk.internal.s0_2
import com.moloco.sdk.internal.services.bidtoken.f_2
import com.moloco.sdk.internal.services.bidtoken.q_2
import com.moloco.sdk.n1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.r1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.z_2
import com.unity3d.mediation.impression.LevelPlayImpressionData
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener
import com.yandex.mobile.ads.rewarded.Reward
import content.OutgoingContent
import coroutines.CoroutineScopes
import cue.Cue
import cue.CueBuilder
import dispatch.MainDispatchers
import events.EventListener
import flow.StateFlowImpl
import flow.StateFlows
import http.ContentTypes
import http.HttpMethod
import http.HttpStatus
import http.Urls
import io.TextReader
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.URLEncoder
import java.net.UnknownHostException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.typeOf
import loader.AdCache
import loader.LoadTask
import media.Diagnostics
import media.ParsableBuffer
import media.Receiver
import net.HttpClient
import org.json.JSONException
import org.json.JSONObject
import query.QueryParameters
import reflect.TypeInfo
import request.RequestBuilder
import response.HttpResponse
import rewarded.RewardHandler
import rewarded.RewardedAd
import scheduling.IoDispatcher
import shield.CrashShield
import state.FinalState
import state.IdleState
import state.LoadState
import state.PendingState
import state.ProgressState
import statement.HttpStatement
import subtitle.OutputOptions
import subtitle.SubtitleParser
import subtitle.TimedCues
import timeout.RequestTimeoutException
import webvtt.CueInfoBuilder
import webvtt.CueParser

class AdBridge :
    SubtitleParser,
    AdLoadCallback,
    r_2,
    QueryParameters,
    h5_2,
    Continuation<Any?, Any?>,
    ld_2,
    OnFailureListener,
    jk,
    LevelPlayImpressionDataListener,
    RewardItem,
    OnUserEarnedRewardListener,
    EventListener {
    // Selects which role this instance plays and how [value] is interpreted.
    @JvmField
    val kind: Int

    /**
     * Role state cast by every method; kind 2 leaves it null, and the generic constructor lets
     * callers store any object here.
     */
    @JvmField
    var value: Any? = null

    companion object {
        /**
         * Volatile so a reference written on one thread is seen by readers on other threads.
         */
        @JvmField
        @Volatile
        var sharedInstance: AdBridge? = null

        /**
         * Needs bridge.value to be an HttpClient, as the kind 18 constructor sets it. Request
         * errors become r0_2(b0_2(...)) results with code -101 for a timeout, -102 for an unknown
         * host and -100 for any other Exception. A non-OK status returns its own code, and a body
         * that fails protobuf parsing returns PARSE_FAILURE. Only InvalidProtocolBufferException
         * is caught while reading the body, so any other exception there propagates to the caller.
         */
        @JvmStatic
        suspend fun requestBidToken(
            bridge: AdBridge,
            url: String,
        ): Any {
            val response =
                try {
                    val client = bridge.value as HttpClient
                    val builder = RequestBuilder()
                    builder.setMethod(HttpMethod.POST)
                    Urls.takeFrom(builder.url, url)
                    o0_2.g(builder.headers, null)
                    x_2.t(builder, ContentTypes.BINARY)
                    val body: Any = buildRequestBytes()
                    if (body is OutgoingContent) {
                        builder.body = body
                        builder.setBodyType(null)
                    } else {
                        // Attaches ByteArray type info so the body is handled as raw bytes; if
                        // typeOf throws, the class is still given and only the Kotlin type is
                        // null.
                        builder.body = body
                        val bodyType =
                            try {
                                typeOf<ByteArray>()
                            } catch (e: Throwable) {
                                null
                            }
                        builder.setBodyType(TypeInfo(ByteArray::class, bodyType))
                    }
                    r1_2.k(builder, 2800L)
                    builder.setMethod(HttpMethod.POST)
                    HttpStatement(builder, client).execute() as HttpResponse
                } catch (e: RequestTimeoutException) {
                    MolocoLogger.error("BidTokenApi", "Request timeout exception", e)
                    return r0_2(b0_2("bidtoken request failed due to timeout", -101))
                } catch (e: UnknownHostException) {
                    MolocoLogger.error("BidTokenApi", "Unknown Host Request exception", e)
                    return r0_2(b0_2("bidtoken request failed due to not being able to connect to host", -102))
                } catch (e: Exception) {
                    MolocoLogger.error("BidTokenApi", "Bid Token API Request exception", e)
                    return r0_2(b0_2("bidtoken request failed due to unknown exception", -100))
                }

            // Any status other than OK, including other 2xx codes, is treated as a failure and
            // reports the raw status code.
            if (response.status() != HttpStatus.OK) {
                return r0_2(b0_2("bidtoken request failed", response.status().code))
            }

            try {
                val responseType =
                    try {
                        typeOf<ByteArray>()
                    } catch (e: Throwable) {
                        null
                    }
                val bytes = response.call().body(TypeInfo(ByteArray::class, responseType)) as ByteArray
                val parsed = com.moloco.sdk.g_2.f(bytes)
                val token = parsed.b()
                val tokenKey = parsed.d()
                // If parsed.e() is false the default config f_2.a is used; otherwise the config is
                // built from the settings message.
                val config =
                    if (!parsed.e()) {
                        f_2.a
                    } else {
                        val settings = parsed.c()
                        val enabled = settings.e()
                        val eager = settings.d()
                        val interval = settings.b()
                        // A zero or negative interval falls back to 100, so 0 becomes 100 while
                        // 250 stays 250.
                        val effectiveInterval = if (interval > 0L) interval else 100L
                        com.moloco.sdk.internal.services.bidtoken.g_2(effectiveInterval, enabled, eager)
                    }
                return s0_2(q_2(token, tokenKey, config))
            } catch (e: InvalidProtocolBufferException) {
                return r0_2(b0_2("Bidtoken parsing failed. Reason: $e", HttpStatus.PARSE_FAILURE.code))
            }
        }

        @JvmStatic
        fun formatRect(rect: Rect): String = "${rect.left},${rect.top},${rect.width()},${rect.height()}"

        @JvmStatic
        fun buildRequestBytes(): ByteArray =
            (com.moloco.sdk.c_2.b().build() as com.moloco.sdk.c_2).toByteArray()

        @JvmStatic
        fun formatSize(rect: Rect): String = "${rect.width()},${rect.height()}"
    }

    /**
     * The default container is picked by kind: 1 is the ParsableBuffer used by parse, 7 is the map
     * used by the event store methods, and 25 is a state flow starting at Idle for updateState and
     * currentState. Any kind not listed, including 0, gets a HashSet. addQueryParam needs an
     * ArrayList, which no branch here creates, so that role must come from the generic
     * constructor.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> value = ParsableBuffer()
            2 -> {}
            7 -> value = HashMap<Any?, Any?>()
            20 -> value = IoDispatcher.instance
            25 -> value = StateFlows.create(IdleState.instance)
            27 -> value = CopyOnWriteArrayList<Any?>()
            else -> value = HashSet<Any?>()
        }
    }

    /**
     * slice() shares the content but gets its own position and limit, starting at the source's
     * current position. That lets zzb move the bounds without touching the caller's buffer, and
     * zza reports the bytes that remained at wrap time.
     */
    constructor(buffer: ByteBuffer) {
        kind = 10
        value = buffer.slice()
    }

    constructor(
        client: HttpClient,
        config: com.moloco.sdk.internal.services.bidtoken.p_2,
        options: com.moloco.sdk.internal.services.bidtoken.h_2,
    ) {
        // Only the client is kept as value, for requestBidToken to use.
        kind = 18
        value = client
    }

    // RC4 key schedule: builds the 256-byte permutation from the key.
    constructor(key: ByteArray) {
        kind = 13
        // The key must be non-empty, because i % key.size throws ArithmeticException for an empty
        // key.
        value = ByteArray(256)
        // Starts from the identity permutation, where slot i holds i.
        for (i in 0 until 256) {
            (value as ByteArray)[i] = i.toByte()
        }
        var j = 0
        for (i in 0 until 256) {
            val permutation = value as ByteArray
            val current = permutation[i]
            // Bytes are signed, but masking the sum with 0xff gives the same result as unsigned
            // addition mod 256. For example, j = 250 plus slot value 10 plus key byte 0 gives 260
            // and 0xff gives 4, so j always stays in 0..255 as an index.
            j = (j + current + key[i % key.size]) and 0xff
            permutation[i] = permutation[j]
            permutation[j] = current
        }
    }

    /**
     * Covers roles whose state comes from the caller; the kind passed in must match the type that
     * role's methods cast value to.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(stream: InputStream) {
        kind = 28
        // Kind 28 wraps the stream in a UTF-8 text reader.
        value = TextReader(stream, Charsets.UTF_8)
    }

    @Throws(UnsupportedEncodingException::class)
    override fun addQueryParam(
        key: String,
        value: String,
    ) {
        // Only the value is URL-encoded and the key is used as given. For example, key "q" with
        // value "a b" adds "q=a+b", because URLEncoder turns a space into '+'.
        val encodeValue = URLEncoder.encode(value, "UTF-8")
        val paramValue = String.format(Locale.US, "%s=%s", key, encodeValue)
        (this.value as ArrayList<String>).add(paramValue)
    }

    fun injectMraidState(state: com.moloco.sdk.internal.services.bidtoken.x_2) {
        // Fields e, g, i and k of the state are read as the screen, max, current and default
        // rectangles. The current rectangle is sent in full as the position and again as a
        // width,height pair for the size-change event.
        val screenSize = formatSize(state.e as Rect)
        val maxSize = formatSize(state.g as Rect)
        val currentPositionRect = state.i as Rect

        runScript(
            "\n                mraidbridge.setScreenSize($screenSize);\n                mraidbridge.setMaxSize($maxSize);\n                mraidbridge.setCurrentPosition(${formatRect(currentPositionRect)});\n                mraidbridge.setDefaultPosition(${formatRect(state.k as Rect)});\n                mraidbridge.notifySizeChangeEvent(${formatSize(currentPositionRect)});\n            ",
        )
    }

    /**
     * Reads events.b only if events is not already listed in CrashShield.crashingObjects. A
     * throwable while reading is handed to CrashShield and leaves entries null, so the method
     * returns without flushing. Events whose key gets no store, because no attribution identifiers
     * were found, are dropped. Holding this lock while getOrCreateEventStore locks this again is
     * fine because JVM monitors are reentrant.
     */
    @Synchronized
    fun flushEvents(events: u_2) {
        var entries: Set<Map.Entry<*, *>>? = null
        if (!CrashShield.crashingObjects.contains(events)) {
            try {
                entries = events.b.entries
            } catch (t: Throwable) {
                CrashShield.handleThrowable(events, t)
            }
        }
        for (entry in entries ?: return) {
            val store = getOrCreateEventStore(entry.key as com.facebook.appevents.b)
            if (store != null) {
                for (event in entry.value as List<com.facebook.appevents.e_2>) {
                    store.a(event)
                }
            }
        }
    }

    /**
     * For the reward role, where value is a Reward, this and getType forward its fields.
     */
    override fun getAmount(): Int = (value as Reward).amount

    override fun getType(): String = (value as Reward).type

    fun runScript(js: String) {
        // Creates a new scope on the main dispatcher for each call, so each script is launched
        // separately.
        CoroutineScopes.launch(
            CoroutineScopes.create(MainDispatchers.main),
            null,
            androidx.lifecycle.p_2(this, js, null, 14),
            3,
        )
    }

    /**
     * Reads the current value of the flow set up by the kind 25 constructor.
     */
    fun currentState(): LoadState = (value as StateFlowImpl).value as LoadState

    @Synchronized
    fun countEvents(): Int {
        var count = 0
        for (store in (value as HashMap<*, com.facebook.appevents.v_2>).values) {
            val storeSize =
                synchronized(store) {
                    if (!CrashShield.crashingObjects.contains(store)) {
                        try {
                            store.c.size
                        } catch (t: Throwable) {
                            CrashShield.handleThrowable(store, t)
                            0
                        }
                    } else {
                        0
                    }
                }
            count += storeSize
        }
        return count
    }

    /**
     * A missing store is created only when AttributionLookup finds identifiers for the app
     * context, and it is then cached under the key. The method returns null when no store exists
     * and none can be made.
     */
    fun getOrCreateEventStore(key: com.facebook.appevents.b): com.facebook.appevents.v_2? {
        synchronized(this) {
            val stores = value as HashMap<com.facebook.appevents.b, com.facebook.appevents.v_2>
            var eventStore = stores[key]
            if (eventStore == null) {
                val context = m_2.a()
                val identifiers = AttributionLookup.fromContext(context)
                if (identifiers != null) {
                    eventStore = com.facebook.appevents.v_2(identifiers, z_2.v(context))
                }
            }
            if (eventStore != null) {
                stores[key] = eventStore
                return eventStore
            }
        }
        return null
    }

    /**
     * Resetting with limit offset + length and then seeking to offset makes only data[offset,
     * offset + length) readable. Each top-level box starts with a 4-byte size that includes the
     * 8-byte header, followed by a 4-byte type. All cues found are sent to the output at the end
     * as one TimedCues.
     */
    override fun parse(
        data: ByteArray,
        offset: Int,
        length: Int,
        options: OutputOptions,
        output: Receiver<TimedCues>,
    ) {
        val fileData = value as ParsableBuffer
        fileData.reset(data, length + offset)
        fileData.seekTo(offset)
        val subtitles = ArrayList<Cue>()
        while (fileData.bytesLeft() > 0) {
            // Checks that a full 8-byte box header remains before reading size and type.
            Diagnostics.require("Incomplete Mp4Webvtt Top Level box header found.", fileData.bytesLeft() >= 8)
            var boxSize = fileData.readInt()
            // 'vttc' cue box
            if (fileData.readInt() == 1987343459) {
                // For example, a 40-byte vttc box leaves 32 bytes of children. A 32-byte payl
                // child uses 8 for its header and 24 for its payload, which brings boxSize to 0
                // and ends the loop.
                boxSize -= 8
                var text: CharSequence? = null
                var cueBuilder: CueBuilder? = null
                while (boxSize > 0) {
                    Diagnostics.require("Incomplete vtt cue box header found.", boxSize >= 8)
                    val cueChildBoxSize = fileData.readInt()
                    val cueChildBoxType = fileData.readInt()
                    boxSize -= 8
                    val payloadSize = cueChildBoxSize - 8
                    // The payload is decoded as UTF-8 from the current position before skip moves
                    // past it, so children of unknown type are consumed as well.
                    val cueChildBoxPayload =
                        String(fileData.data, fileData.position, payloadSize, StandardCharsets.UTF_8)
                    fileData.skip(payloadSize)
                    boxSize -= payloadSize
                    // 'sttg' settings box
                    if (cueChildBoxType == 1937011815) {
                        val cueInfo = CueInfoBuilder()
                        CueParser.parseSettings(cueChildBoxPayload, cueInfo)
                        cueBuilder = cueInfo.build()
                        continue
                    }
                    // 'payl' payload box
                    if (cueChildBoxType == 1885436268) {
                        // The trim drops leading and trailing characters at or below a space,
                        // which includes control characters and line breaks.
                        text = CueParser.parseText(null, cueChildBoxPayload.trim { it <= ' ' }, Collections.EMPTY_LIST)
                    }
                }

                // A cue box without a payl child still produces a cue, with empty text.
                if (text == null) {
                    text = ""
                }
                val cue: Cue =
                    if (cueBuilder != null) {
                        cueBuilder.text = text
                        // A cue built from the settings box gets the text, and its alignment is
                        // set to null before the build.
                        cueBuilder.alignment = null
                        cueBuilder.build()
                    } else {
                        val cueInfo = CueInfoBuilder()
                        cueInfo.text = text
                        cueInfo.build().build()
                    }
                subtitles.add(cue)
                continue
            }
            // A box of any other type is skipped by its size minus the 8 header bytes already
            // read.
            boxSize -= 8
            fileData.skip(boxSize)
        }

        output.accept(TimedCues(subtitles, -9223372036854775807L, -9223372036854775807L))
    }

    @Synchronized
    fun getKeys(): MutableSet<Any?> = (value as HashMap<Any?, Any?>).keys

    fun onAudioSinkError(e: Exception) {
        Diagnostics.logError("MediaCodecAudioRenderer", "Audio sink error", e)
        val eventDispatcher = (value as AudioRenderer).eventDispatcher
        // If the dispatcher has no handler, the error is only logged and no listener is told.
        val handler: Handler? = eventDispatcher.handler
        if (handler != null) {
            handler.post(DispatchTask(eventDispatcher, e, 8))
        }
    }

    override fun onAdLoaded() {
        // Kind 4 caches the loaded ad as an AdUnit and every other kind casts it to RewardedAd;
        // both are keyed by the request's placement id.
        when (kind) {
            4 -> {
                val task = value as LoadTask
                val cache = task.cache as AdCache
                val placementId = (task.request as AdRequest).placementId
                cache.loadedAds.put(placementId, task.ad as AdUnit)
            }
            else -> {
                val task = value as LoadTask
                val cache = task.cache as AdCache
                val placementId = (task.request as AdRequest).placementId
                cache.loadedAds.put(placementId, task.ad as RewardedAd)
            }
        }
    }

    override fun onFailure(e: Exception) {
        val listener = value as com.google.firebase.messaging.p_2
        // Restores the thread's interrupt status before the failure is reported, since the
        // interruption reached here as an exception and would otherwise be lost.
        if (e is InterruptedException) {
            Thread.currentThread().interrupt()
        }
        (listener.d as cd_2).c(2025, -1L, e)
    }

    override fun onImpressionSuccess(impressionData: LevelPlayImpressionData) {
        val provider = value as com.moloco.sdk.internal.ilrd.provider.c_2
        val scope = provider.c
        // Does nothing when the provider scope is no longer active or when provider.d.a() returns
        // false.
        if (!CoroutineScopes.isActive(scope) || !(provider.d as com.moloco.sdk.internal.ilrd.v_2).a()) {
            return
        }

        val builder = n1_2.p()
        // Each field is copied in its own runCatching and only when it is non-null, so a getter or
        // setter that throws skips just that field. Revenue is converted to Double before it is
        // stored.
        kotlin.runCatching { impressionData.auctionId?.let { builder.c(it) } }
        kotlin.runCatching { impressionData.adFormat?.let { builder.b(it) } }
        kotlin.runCatching { impressionData.adNetwork?.let { builder.i(it) } }
        kotlin.runCatching { impressionData.instanceName?.let { builder.h(it) } }
        kotlin.runCatching { impressionData.instanceId?.let { builder.g(it) } }
        kotlin.runCatching { impressionData.country?.let { builder.d(it) } }
        kotlin.runCatching { impressionData.placement?.let { builder.j(it) } }
        kotlin.runCatching { impressionData.revenue?.toDouble()?.let { builder.l(it) } }
        kotlin.runCatching { impressionData.precision?.let { builder.k(it) } }
        kotlin.runCatching { impressionData.ab?.let { builder.a(it) } }
        kotlin.runCatching { impressionData.segmentName?.let { builder.m(it) } }
        kotlin.runCatching { impressionData.encryptedCPM?.let { builder.f(it) } }
        kotlin.runCatching { impressionData.creativeId?.let { builder.e(it) } }

        val impression = builder.build() as n1_2
        val impressionInfo = com.moloco.sdk.internal.ilrd.m_2(impression)
        // The impression is sent on the provider's own scope, so it is tied to that scope's
        // lifetime.
        CoroutineScopes.launch(scope, null, k2_2(provider, impressionInfo, null, 10), 3)
    }

    override fun onUserEarnedReward(item: RewardItem) {
        // The reward item itself is ignored and only the handler's listener is notified.
        val handler = value as RewardHandler
        handler.listener.onUserEarnedReward()
    }

    /**
     * Pending or Idle accepts any new state, and Progress accepts only a state with a higher
     * order. For example, Progress with order 2 ignores order 1 but takes order 3. Final never
     * changes, and an unknown current type calls a_2.b() and returns without updating. The loop
     * rereads and retries whenever compareAndSet fails because another thread changed the value
     * first.
     */
    fun updateState(state: LoadState) {
        val stateFlow = value as StateFlowImpl
        while (true) {
            val oldState = stateFlow.value
            val current = oldState as LoadState
            val next: LoadState =
                when {
                    current is PendingState || current == IdleState.instance -> state
                    current is ProgressState -> if (state.order > current.order) state else current
                    current is FinalState -> current
                    else -> {
                        com.yandex.varioqub.protobuf.nano.a_2.b()
                        return
                    }
                }
            if (stateFlow.compareAndSet(oldState, next)) {
                return
            }
        }
    }

    fun buildDeviceInfo(rootView: View): JSONObject {
        val info = f7_2.a(0, 0, 0, 0)
        val uiModeManager: UiModeManager? = qa_2.e
        // Mode type 4 is a television.
        val outputState =
            if (uiModeManager != null && uiModeManager.currentModeType == 4) {
                qa_2.f
            } else {
                2
            }
        val stateIndex = outputState - 1
        // A zero value throws NullPointerException before anything is put into the JSON.
        if (outputState == 0) {
            throw NullPointerException()
        }
        try {
            // noOutputDevice is true only when outputState is 1; the default 2 gives stateIndex 1,
            // so it is false. A JSONException is logged and the object is still returned.
            info.put("noOutputDevice", stateIndex == 0)
        } catch (e: JSONException) {
            qa_2.n("Error with setting output device status", e)
        }
        return info
    }

    override fun then(task: Task<Any?>): Any? {
        // The task's result must be a list of tasks. whenAllComplete waits for every task to
        // finish, whether it succeeded or failed, before the continuation runs on executor
        // loader.e.
        val loader = value as y8_2
        val tasks = task.result as List<Task<*>>
        return Tasks.whenAllComplete(tasks).continueWith(loader.e, x8_2(tasks))
    }

    /**
     * Calls the stored constructor with no arguments and returns null after reporting any of the
     * three caught failures. The InvocationTargetException branch reports the cause thrown inside
     * the constructor rather than the wrapper, and exceptions of other types propagate.
     */
    override fun zza_3(): Any? {
        val ctor = value as Constructor<*>
        try {
            return ctor.newInstance()
        } catch (e: InstantiationException) {
            val constructor = com.google.ads.interactivemedia.v3.internal.u_2.d(ctor)
            r4.m(constructor.length + 44, "Failed to invoke constructor '", constructor, "' with no args", e)
            return null
        } catch (e: InvocationTargetException) {
            val constructor2 = com.google.ads.interactivemedia.v3.internal.u_2.d(ctor)
            com.yandex.varioqub.protobuf.nano.a_2.o(
                StringBuilder(constructor2.length + 44).append("Failed to invoke constructor '").append(constructor2).append("' with no args")
                    .toString(),
                e.cause,
            )
            return null
        } catch (e: IllegalAccessException) {
            com.yandex.varioqub.protobuf.nano.a_2.o(
                "Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e,
            )
            return null
        }
    }

    override fun zzb(
        digests: Array<MessageDigest>,
        offset: Long,
        size: Int,
    ) {
        val data = value as ByteBuffer
        val clone =
            synchronized(data) {
                val start = offset.toInt()
                (data as Buffer).limit(start + size)
                (data as Buffer).position(start)
                data.slice()
            }

        // The slice has its own bounds, so hashing runs outside the lock. Its position is reset to
        // 0 before each digest because update consumes the remaining bytes.
        for (messageDigest in digests) {
            (clone as Buffer).position(0)
            messageDigest.update(clone)
        }
    }

    override fun zzb(
        i: Int,
        j: Long,
        str: String?,
    ) {
        // Reads j as a start time in epoch milliseconds and reports the elapsed time since then
        // along with the code and message.
        val elapsed = System.currentTimeMillis() - j
        val reporter = (value as t9).d
        reporter.d(i, elapsed, null, null, str)
    }

    /**
     * The capacity of the slice made in the ByteBuffer constructor, which equals the bytes that
     * remained in the source at wrap time.
     */
    override fun zza(): Long = (value as ByteBuffer).capacity().toLong()

    override fun zza(
        i: Int,
        j: Long,
    ) {
        // Measures elapsed time from start time j the same way as the string overload, but reports
        // it through reporter.b with no message.
        val elapsed = System.currentTimeMillis() - j
        val reporter = (value as t9).d
        reporter.b(i, elapsed)
    }
}
