/*
 * Uploads a captured bid response as a JSON POST to a target URL and records client metrics for
 * the attempt and its outcome, tagged with the ad format. uploadBidResponse first records an
 * attempt metric. It then reads the optional encryption key, serializes the request body, sends it
 * through httpClient and classifies the status code. Cancellation propagates to the caller, while
 * any other exception is logged and counted as a failure.
 */
package com.moloco.sdk.internal.bidresponsecapture

import app.net.h0_2
import app.net.v_2
import com.facebook.internal.x_2
import com.moloco.sdk.acm.DebugLog
import com.moloco.sdk.acm.recorder.BidRecorder
import com.moloco.sdk.acm.recorder.RecorderHolder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.client_metrics_data.ClientMetricType
import com.moloco.sdk.internal.services.encryption.ServiceFactory
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.HttpRequestTimeout
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import nl.d_2
import app.telemetry.k_2

internal class BidResponseUploader(
    private val httpClient: d_2,
    private val uploadConfig: UploadConfig,
    private val encryptionKeyProvider: ServiceFactory,
) {
    private val dispatcher = BidResponseScope.scope

    suspend fun uploadBidResponse(
        target: UploadTarget,
        bidResponse: String,
        errorCode: Int,
        adFormat: AdFormatType,
        recorder: BidRecorder
    ) {
        // The attempt is recorded before any key lookup or network work, so it is counted even
        // when building the request throws.
        recordUploadMetric(recorder, ClientMetricType.BidResponseUploadAttempt, adFormat)
        try {
            // A null key stays null, and a blank key such as "  " also becomes null, so the body
            // never carries a blank key.
            val encKey = encryptionKeyProvider.invoke()?.ifBlank { null }

            val jsonBody = ho.c_2.d.b(
                UploadBidResponseRequest.serializer(),
                UploadBidResponseRequest(bidResponse, errorCode, encKey)
            )
            // Only the body's length is logged, never its content.
            MolocoLogger.info("BidResponseUploader", "POST bid response → ${target.url} (${bidResponse.length} chars, error_code=$errorCode)")

            // JSON POST to the target URL with a 5 second timeout
            val request = wl.c_2()
            request.d(v_2.c)
            h0_2.b(request.a, target.url)
            request.d = jsonBody
            request.b(
                jm.a_2(
                    String::class,
                    try {
                        typeOf<String>()
                    } catch (_: Throwable) {
                        null
                    }
                )
            )
            x_2.t(request, am.e_2.a)
            HttpRequestTimeout.setRequestTimeout(request, 5000L)
            request.d(v_2.c)
            val response = k_2(request, httpClient).c()

            MolocoLogger.info("BidResponseUploader", "Bid response upload response: ${response.d().b}")
            // Only 2xx counts as success; for example, 204 is a success while 302 or 500 is a
            // failure.
            if (response.d().b in 200..299) {
                recordUploadMetric(recorder, ClientMetricType.BidResponseUploadSuccess, adFormat)
            } else {
                recordUploadMetric(recorder, ClientMetricType.BidResponseUploadFailure, adFormat)
            }
        } catch (e: CancellationException) {
            // Rethrowing lets coroutine cancellation propagate instead of being recorded as a
            // failed upload.
            throw e
        } catch (e: Exception) {
            // Serialization, network and timeout errors are swallowed here, so callers never see
            // them.
            MolocoLogger.error("BidResponseUploader", "Bid response upload failed", e)
            recordUploadMetric(recorder, ClientMetricType.BidResponseUploadFailure, adFormat)
        }
    }

    private fun recordUploadMetric(recorder: RecorderHolder, type: ClientMetricType, adFormat: AdFormatType) {
        // The metric is named by the metric type and tagged with the lowercased enum constant name
        // of the ad format.
        val data = DebugLog(type.metricName)
        data.append(
            "ad_type",
            adFormat.name.lowercase(),
        )
        recorder.record(data)
    }
}
