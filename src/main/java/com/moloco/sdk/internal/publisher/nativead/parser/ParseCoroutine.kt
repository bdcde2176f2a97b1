/*
 * Loads native ad assets concurrently and drives a VAST ad load under a timeout. The asset helpers
 * start one async job per asset on the caller's scope, wait for all of them and return the results
 * in input order. The VAST path loads the main ad and its render config in parallel and waits on
 * the main ad first. It then combines the two, stores the result on the loader, and prepares media
 * files on the IO dispatcher before reporting success. A separate helper waits for a task to
 * finish, then passes a payload to the fallback's retry scheduler if one exists.
 */
package com.moloco.sdk.internal.publisher.nativead.parser

import com.facebook.internal.x_2
import com.moloco.sdk.acm.recorder.RecorderHolder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.ErrorResult
import com.moloco.sdk.internal.SuccessResult
import com.moloco.sdk.internal.error.crash.TaggedDelegate
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdAsset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.ScheduledRetryRunnable
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdLoadFallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdLoadTask
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.VastAdLoader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.VastAdLoadErrorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import media.MediaDownloader
import media.MediaLoader
import util.prepareAsset

class ParseCoroutine {

    /**
     * Pairs the asset with whatever prepareAsset returns, so callers can match each result to its
     * input after concurrent loading.
     */
    suspend fun loadAssetPair(asset: NativeAdAsset, callback: MediaLoader, timeoutMillis: Long): Pair<Any, Any?> {
        val result = prepareAsset(asset, callback, timeoutMillis)
        return asset to result
    }

    suspend fun loadAssets(scope: CoroutineScope, assets: List<NativeAdAsset>, callback: MediaLoader, timeoutMillis: Long): Any? {
        // Starts one job per asset; awaitAll fails as soon as any job fails, and an empty list
        // gives an empty result.
        val results = assets.map { asset ->
            scope.async { loadAssetPair(asset, callback, timeoutMillis) }
        }.awaitAll()
        return results
    }

    /**
     * Works like loadAssets, but each asset goes through AssetLoadTask with a MediaDownloader, and
     * only the load result is kept, not a pair.
     */
    suspend fun loadAssetsWithSecondary(scope: CoroutineScope, assets: List<NativeAdAsset>, callback: MediaDownloader, timeoutMillis: Long): Any? {
        val results = assets.map { asset ->
            scope.async { AssetLoadTask(asset, callback, timeoutMillis).run() }
        }.awaitAll()
        return results
    }

    suspend fun loadVast(scope: CoroutineScope, adContainer: VastAdLoader, callback: ScheduledRetryRunnable, adLoadTimeoutMillis: Long) {
        // A previous successful load short-circuits: success is reported without loading again.
        if (adContainer.loadResult is SuccessResult) {
            callback.onSuccess()
            return
        }

        // The main VAST ad and its render config are loaded in parallel.
        val watchdog = scope.async { withTimeout(adLoadTimeoutMillis) { adContainer.loadMainAd() } }
        val nativeAd = adContainer.adData.bid.ext
        val renderSettings = nativeAd?.renderSettings
        // The token is null when the bid extension or its renderSettings is null; loadRenderConfig
        // receives it either way.
        val token = if (renderSettings != null) x_2.b(renderSettings) else null
        val deferredResult = scope.async { adContainer.loadRenderConfig(adLoadTimeoutMillis, token) }

        // Only the main ad runs under withTimeout here; on timeout the render-config job is
        // cancelled, loadResult records the timeout error, and failure is reported.
        val result = try {
            watchdog.await()
        } catch (e: TimeoutCancellationException) {
            MolocoLogger.debug("VastAdLoad", "main VAST ad didn't load due to timeout")
            deferredResult.cancel()
            val error = VastAdLoadErrorCode.VAST_AD_LOAD_INTERNAL_TIMEOUT_ERROR
            adContainer.loadResult = ErrorResult(error)
            callback.onFailure(error)
            return
        }

        val mainAd = when (result) {
            is SuccessResult -> result.value
            is ErrorResult -> {
                // The pending render-config job and the callback are handed over, so
                // handleMainAdLoadError deals with both on this path.
                adContainer.handleMainAdLoadError(deferredResult, callback, result.error)
                return
            }
        }

        // Suspends until the render config finishes, which was given the same timeout value.
        val renderResult = mainAd.withRenderConfig(deferredResult.await())
        adContainer.loadResult = SuccessResult(renderResult)
        val recorder = adContainer.metricsRecorder
        // A timer starts only when a metrics recorder is set, and the recorder is cast to
        // RecorderHolder.
        adContainer.loadToShowTimer = if (recorder != null) {
            (recorder as RecorderHolder).startTimer("vast_show_file_not_exists_load_to_show_ms")
        } else {
            null
        }
        // Media preparation runs on IO after loadResult is set; success and isLoaded follow only
        // once it returns.
        withContext(Dispatchers.IO) { adContainer.prepareMediaFiles(renderResult) }
        callback.onSuccess()
        adContainer.isLoaded.value = true
    }

    suspend fun retryIfNeeded(task: AdLoadTask, callback: ScheduledRetryRunnable, fallback: AdLoadFallback, payload: Long) {
        // Retry scheduling waits until the task completes; with no scheduler, nothing more
        // happens.
        task.awaitCompletion()
        val retry = fallback.retryScheduler
        if (retry != null) {
            val feedbackCallback = TaggedDelegate(4, callback, fallback)
            retry.schedule(payload, feedbackCallback)
        }
    }
}

/**
 * Wraps a single asset load so it can be launched inside async; run passes the asset and the
 * timeout to the downloader.
 */
class AssetLoadTask(
    private val asset: NativeAdAsset,
    private val callback: MediaDownloader,
    private val timeoutMillis: Long,
) {
    suspend fun run(): Any? {
        return callback.load(asset, timeoutMillis)
    }
}
