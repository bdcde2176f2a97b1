/*
 * Runs one of many suspend bodies chosen by a numeric index. Each body casts the captured value to
 * the type that index expects, then does one of four things: hands work to a block on
 * Dispatchers.IO or Dispatchers.Main, collects a flow, polls in a loop, or parses a response.
 * Bodies 1 to 3 pass queued events and metrics from ClientMetrics to its event processor. Capture
 * must match its index, or the unchecked cast throws a ClassCastException when the body runs, not
 * when it is built. Bodies 5 and 26 can suspend indefinitely, so callers need a cancellable scope.
 */
@file:Suppress("UNCHECKED_CAST")

package com.moloco.sdk.acm

import android.content.Context
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.k2_2
import androidx.compose.ui.platform.o2_2
import androidx.lifecycle.p_2
import androidx.room.f_2
import com.moloco.sdk.InitResponseParser
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.ActivityAdPublisher
import com.moloco.sdk.internal.publisher.StateCondition
import com.moloco.sdk.internal.scheduling.MainThreadBlock
import com.moloco.sdk.internal.services.ConnectivityServiceImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.SuspendCall
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.VastAdSource
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.StateCombiner
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.TemplateAdLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.EventSignalHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdStateObserver
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.UiEventObserver
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastXmlParser
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.PlaybackProgress
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.PlaybackCollector
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.RequestLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.AdScreenObserver
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.EventCollector
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastScreenController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.DecController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.LinearController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.VideoPlayerController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.WebViewAdObserver
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser
import painter.AsyncPainter
import painter.PainterStateCollector
import qn.e1_2
import qn.t0_2
import qn.v_2
import snapshotstate.SnapshotReader

/**
 * Coroutine bodies sharing one class: [bodyIndex] selects the body that runs and
 * [capture] holds the value that body works on.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CoroutineBody(
    private val capture: Any?,
    private val bodyIndex: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves capture null, so it suits only indexes whose body never reads capture, which are 1
     * and 7.
     */
    constructor(bodyIndex: Int) : this(null, bodyIndex)

    /**
     * Returns Unit for side-effect bodies and true for body 5. Other bodies return the value of
     * the branch's last call, such as a parser's or a collect's result.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (bodyIndex) {
            0 -> {
                // Capture must be a Context here.
                ClientMetrics.initialize(capture as Context)
                Unit
            }
            1 -> {
                // Hands every queued item to the event processor, then empties both queues.
                for (event in ClientMetrics.queuedEvents) {
                    // Each withContext call is awaited before the next one starts, so events reach
                    // the processor one at a time in queue order. If any call throws, the clears
                    // below are skipped and every item stays queued.
                    withContext(
                        Dispatchers.IO,
                        k2_2(event, ClientMetrics.eventProcessor, null, 6) as suspend CoroutineScope.() -> Any?,
                    )
                }
                // Metrics are sent only after every queued event has been handed over.
                for (metric in ClientMetrics.queuedMetrics) {
                    withContext(
                        Dispatchers.IO,
                        k2_2(ClientMetrics.eventProcessor, metric, null, 5) as suspend CoroutineScope.() -> Any?,
                    )
                }
                // The queues are emptied only after both loops finish, not item by item.
                ClientMetrics.queuedEvents.clear()
                ClientMetrics.queuedMetrics.clear()
                Unit
            }
            2 -> {
                // Sends a single captured metric the way body 1 sends each queued one, without
                // touching the queues.
                withContext(
                    Dispatchers.IO,
                    k2_2(ClientMetrics.eventProcessor, capture as QueuedMetric, null, 5) as suspend CoroutineScope.() -> Any?,
                )
                Unit
            }
            3 -> {
                // The processor is read once before the switch to Dispatchers.IO.
                val processor = ClientMetrics.eventProcessor
                withContext(
                    Dispatchers.IO,
                    k2_2(capture as QueuedEvent, processor, null, 6) as suspend CoroutineScope.() -> Any?,
                )
                Unit
            }
            4 -> {
                // The message is logged before parsing, so it appears even if reading the body or
                // parsing fails.
                MolocoLogger.info("InitApi", "Successful Init")
                // Reads the whole response body as a ByteArray and returns whatever the parser
                // yields.
                InitResponseParser.parse((capture as HttpResponse).body<ByteArray>())
            }
            5 -> {
                // Polls until a network connection is available.
                val service = capture as ConnectivityServiceImpl
                // If the network is already available, this returns true at once with no delay.
                // Otherwise it rechecks every 100 ms, never returns false, and ends only by
                // cancellation if no connection appears.
                while (!service.isNetworkAvailable()) {
                    MolocoLogger.info("ConnectivityServiceImpl", "waiting because of no network connection")
                    delay(100L)
                }
                true
            }
            6 -> {
                val source = capture as VastAdSource
                val loader = source.vastLoader
                val bid = source.bid
                // A null mtid is replaced by "UNKNOWN_MTID". The loader's result is returned.
                loader.loadVast(bid.adm, bid.ext.mtid ?: "UNKNOWN_MTID", false)
            }
            7 -> {
                (receiver as FlowCollector<Any?>).emit(null)
                Unit
            }
            8 -> {
                val renderer = (capture as StaticAdLoader).renderer
                // Combines the renderer's loadState and errorState. Body 9 follows the same shape
                // with a TemplateAdLoader and different numeric arguments.
                e1_2.o(t0_2(renderer.loadState, renderer.errorState, StateCombiner(3, null, 1)), StateCondition(2, null, 5))
            }
            9 -> {
                val renderer = (capture as TemplateAdLoader).renderer
                e1_2.o(t0_2(renderer.loadState, renderer.errorState, StateCombiner(3, null, 2)), StateCondition(2, null, 7))
            }
            10, 11, 12, 13 -> {
                (capture as EventSignalHandler).signals.emit(Unit)
                Unit
            }
            14 -> {
                val observer = capture as UiEventObserver
                // Suspends for as long as the events flow keeps emitting.
                observer.events.collect(o2_2(observer, 6))
                Unit
            }
            15 -> {
                val observer = capture as AdStateObserver
                (observer.ad as VastAd).state.collect(o2_2(observer, 7))
            }
            16 -> {
                e1_2.q(v_2(VastActivity.events, p_2(capture as ActivityAdPublisher, null, 17), 2), StateCondition(2, null, 8))
                Unit
            }
            17 -> {
                // Returns the parser's result directly.
                VastXmlParser.parse(capture as XmlPullParser)
            }
            18 -> {
                val ad = capture as VastAd
                // Shared with the collector across emissions.
                val lastValue = Ref.ObjectRef<Any?>()
                // A new Ref is created on every invocation and its element starts as null, so no
                // value carries over between runs.
                ad.player.states().collect(PlaybackCollector(0, lastValue, ad))
            }
            19 -> {
                // Runs on Dispatchers.Main. Bodies 21 and 22 do the same for a DecController and a
                // LinearController with other numeric arguments.
                withContext(
                    Dispatchers.Main,
                    f_2(capture as CompanionController, null, 10) as suspend CoroutineScope.() -> Any?,
                )
                Unit
            }
            20 -> {
                val controller = capture as VastScreenController
                // Collects the model's uiState and returns collect's result.
                controller.model.uiState.collect(o2_2(controller, 10))
            }
            21 -> {
                withContext(
                    Dispatchers.Main,
                    f_2(capture as DecController, null, 13) as suspend CoroutineScope.() -> Any?,
                )
                Unit
            }
            22 -> {
                withContext(
                    Dispatchers.Main,
                    f_2(capture as LinearController, null, 14) as suspend CoroutineScope.() -> Any?,
                )
                Unit
            }
            23 -> {
                val collector = capture as EventCollector
                collector.events.collect(o2_2(collector, 11))
                Unit
            }
            24 -> {
                // Capture must be a no-argument function. It runs on Dispatchers.Main, its result
                // is discarded, and Unit is returned.
                withContext(
                    Dispatchers.Main,
                    MainThreadBlock(capture as () -> Any?, null, 1) as suspend CoroutineScope.() -> Any?,
                )
                Unit
            }
            25 -> {
                val observer = capture as AdScreenObserver
                (observer.ad as VastAd).state.collect(o2_2(observer, 12))
            }
            26 -> {
                // Publishes the player's progress every 500 ms.
                while (true) {
                    // Capture and player are re-read on every pass, so a player set later starts
                    // being reported on the next tick. While player is null, the tick only waits.
                    val controller = capture as VideoPlayerController
                    val player = controller.player
                    if (player != null) {
                        // Replaces the value each tick. For example, after three ticks a playing
                        // video shows its position at roughly 1500 ms.
                        controller.progress.value = PlaybackProgress(player.currentPosition(), player.duration())
                    }
                    // The loop has no exit and ends only when the coroutine is cancelled.
                    delay(500L)
                }
            }
            27 -> {
                val observer = capture as WebViewAdObserver
                // Reads observer.ad.state without a cast, unlike bodies 15 and 25.
                observer.ad.state.collect(o2_2(observer, 15))
            }
            28 -> {
                (capture as SuspendCall).block()
            }
            else -> {
                // Handles every index not matched above, including negative ones and those above
                // 28.
                val painter = capture as AsyncPainter
                // snapshotFlow emits again whenever snapshot state read by the reader changes.
                // mapLatest cancels unfinished loader work when a newer value arrives, so only the
                // latest request's result reaches the collector.
                snapshotFlow(SnapshotReader(painter, 12))
                    .mapLatest(RequestLoader(painter, null, 12) as suspend (Any?) -> Any?)
                    .collect(PainterStateCollector(painter, 0))
                Unit
            }
        }
    }
}
