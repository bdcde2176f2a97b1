/*
 * Delivers stored crash reports one row at a time. Each row is loaded from the repository and then
 * dropped, deferred or sent: dropped if it is unreadable, malformed, over its attempt limit or
 * expired; deferred if a cooldown is pending or the device is offline; otherwise sent as a header
 * followed by the UTF-8 body. If the app version changed since capture, only the outgoing body is
 * rewritten to flag it. The send outcome decides whether the row is deleted, given a later
 * cooldown or marked failed. sendAllPending walks pending rows in order, reports each result
 * through onDelivered, and stops at the first result that carries a retry time.
 */
package com.moloco.sdk.internal.error.crash.delivery

import com.google.firebase.messaging.p_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.CrashReportingTunables
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository
import com.moloco.sdk.internal.error.crash.data.network.ApiErrorResult
import com.moloco.sdk.internal.error.crash.data.network.DeliveredResult
import com.moloco.sdk.internal.error.crash.data.network.RateLimitedResult
import com.moloco.sdk.internal.error.crash.data.network.RetryableResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import payload.encodePayloadHeader

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

import kotlin.text.Charsets

internal class CrashReportSender(
    private val repository: CrashReportRepository,
    private val client: p_2,
    private val appVersionProvider: () -> String,
    private val isOnlineProvider: () -> Boolean,
    private val configProvider: () -> CrashReportingTunables,
    private val onDelivered: (SendResult, reportId: String?) -> Unit,
) {
    /**
     * Read once per deliver and once per sendAllPending, so every TTL and cooldown comparison
     * within one call uses the same snapshot.
     */
    private val clock: () -> Long = { System.currentTimeMillis() }

    /**
     * Deleting the row keeps it from being loaded again; used only when loading throws the
     * oversized-row errors.
     */
    suspend fun dropUnreadableRow(id: Long, e: Exception): SendResult {
        MolocoLogger.error(TAG, "Crash report row $id unreadable — dropping it", e)
        repository.deleteReport(id)
        return SkipResult("unreadable")
    }

    /**
     * If deliver throws, onDelivered is not called for this row.
     */
    suspend fun sendRow(id: Long, reportId: String?): SendResult {
        val result = deliver(id)
        onDelivered(result, reportId)
        return result
    }

    /**
     * Returns SkipResult, RetryLaterResult or SendDone. Other load exceptions and any failure from
     * repository or network calls propagate to the caller.
     */
    suspend fun deliver(id: Long): SendResult {
        val nowMs = clock()
        val row = try {
            repository.loadReport(id)
        } catch (e: Exception) {
            // A row too large for a CursorWindow can never be read back, so it is dropped rather than retried.
            if (e::class.java.name != "android.database.sqlite.SQLiteBlobTooBigException" &&
                !(e is IllegalStateException && e.message?.contains("CursorWindow") == true)
            ) {
                // Any other load failure is rethrown rather than treated as a permanently
                // unreadable row.
                throw e
            }
            return dropUnreadableRow(id, e)
        } ?: return SkipResult("missing")
        var body = row.json

        // Drop malformed/expired rows instead of burning attempts on them.
        val config = configProvider()
        val dropReason = when {
            row.url.isBlank() -> "bad_url"
            row.attempts >= config.maxDeliveryAttempts -> "max_attempts"
            // The checks run in order, so a blank URL wins over the other reasons. Example: with a
            // TTL of 86_400_000 ms, a row created more than a day before nowMs is expired.
            row.createdAtMs < nowMs - config.reportTtlMs -> "expired"
            else -> null
        }
        if (dropReason != null) {
            repository.deleteReport(row.id)
            return SkipResult(dropReason)
        }
        // Honour a pending server rate-limit window - not an attempt, defer the retry.
        if (row.notBeforeMs > nowMs) return RetryLaterResult(row.notBeforeMs)
        // No connectivity: defer without touching `attempts`.
        // Fail open - a throwing provider must not block delivery.
        if (runCatching { isOnlineProvider() }.getOrDefault(true).not()) {
            MolocoLogger.info(TAG, "Offline — deferring crash report delivery (no attempt consumed)")
            return RetryLaterResult(notBeforeMs = null)
        }

        val kind = row.kind
        // A new formatter is built per call because SimpleDateFormat is not thread-safe. createdAt
        // is the send time (nowMs) in UTC with milliseconds, not the row's createdAtMs.
        val createdAt = (SimpleDateFormat(DATE_FORMAT_PATTERN, Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }).format(nowMs)

        // The app was updated between capture and send: flag the report and record the capture-time
        // version. Only the delivered body is edited; the stored row is left as captured.
        val currentVersion = appVersionProvider()
        // An empty current version disables the mismatch handling entirely.
        if (currentVersion.isNotEmpty()) {
            val capturedVersion = row.appVersion
            if (currentVersion != capturedVersion) {
                // The raw text is patched only when each marker occurs exactly once.
                val markerIndex = body.indexOf(MARKER_FALSE)
                    .takeIf { it >= 0 && body.lastIndexOf(MARKER_FALSE) == it }
                // The text fast path needs both the false marker and the extra-object opening to
                // appear exactly once. Otherwise patched is null and the JSON parse runs instead.
                val patched = if (markerIndex != null) {
                    val extraIndex = body.indexOf(EXTRA_OBJECT_START)
                        .takeIf { it >= 0 && body.lastIndexOf(EXTRA_OBJECT_START) == it }
                    if (extraIndex != null) {
                        val insertAt = extraIndex + EXTRA_OBJECT_START.length
                        // An empty extra object takes no comma. Example: "extra":{} becomes
                        // "extra":{"crashFromOlderAppVersion":"1.2"}, while "extra":{"a":1}
                        // becomes "extra":{"crashFromOlderAppVersion":"1.2","a":1}.
                        val separator = if (body.getOrNull(insertAt) != '}') "," else ""
                        // JsonPrimitive.toString quotes and escapes the captured version, so the
                        // inserted text stays valid JSON.
                        val entry = JsonPrimitive("crashFromOlderAppVersion").toString() + ":" +
                            JsonPrimitive(capturedVersion).toString() + separator
                        buildString(body.length + entry.length) {
                            // Both branches copy slices of the original body by original indices,
                            // so the marker's shorter replacement does not shift insertAt. The
                            // branch only keeps the slices in ascending order.
                            if (markerIndex < insertAt) {
                                append(body, 0, markerIndex)
                                append(MARKER_TRUE)
                                append(body, markerIndex + MARKER_FALSE.length, insertAt)
                                append(entry)
                                append(body, insertAt, body.length)
                            } else {
                                append(body, 0, insertAt)
                                append(entry)
                                append(body, insertAt, markerIndex)
                                append(MARKER_TRUE)
                                append(body, markerIndex + MARKER_FALSE.length, body.length)
                            }
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
                // This path also runs when the false marker is absent, so the tag is still set to
                // "true". A missing tags or extra object is created.
                body = patched ?: try {
                    // Fall back to a real JSON parse when the text cannot be patched in place.
                    val envelope = Json.parseToJsonElement(body).jsonObject.toMutableMap()
                    // If tags exists but is not an object, jsonObject throws and the catch below
                    // keeps the unpatched body.
                    val tags = (envelope["tags"]?.jsonObject?.toMutableMap() ?: mutableMapOf())
                    tags["appVersionMismatch"] = JsonPrimitive("true")
                    envelope["tags"] = JsonObject(tags)
                    val extra = (envelope["extra"]?.jsonObject?.toMutableMap() ?: mutableMapOf())
                    extra["crashFromOlderAppVersion"] = JsonPrimitive(capturedVersion)
                    envelope["extra"] = JsonObject(extra)
                    JsonObject(envelope).toString()
                } catch (e: Exception) {
                    MolocoLogger.error(TAG, "appVersionMismatch patch failed, sending unpatched report", e)
                    body
                }
            }
        }

        // Header sized for the UTF-8 body, followed by the body itself.
        val bodyBytes = body.toByteArray(Charsets.UTF_8)
        // The header is sized in UTF-8 bytes, not characters, so non-ASCII text is counted
        // correctly.
        val payload = encodePayloadHeader(bodyBytes.size, kind, createdAt) + bodyBytes
        // The network call runs off the calling thread.
        return when (val delivered = withContext(Dispatchers.IO) { sendPayload(row.url, payload, client) }) {
            is DeliveredResult -> {
                // The row is removed only on confirmed delivery, so every other outcome leaves it
                // stored or handled explicitly below.
                repository.deleteReport(row.id)
                SendDone
            }
            is RateLimitedResult -> {
                // Example: retryAfterMs 5_000 at nowMs 1_000_000 gives notBeforeMs 1_005_000. A
                // null retryAfterMs gives nowMs + 60_000.
                val notBeforeMs = nowMs + (delivered.retryAfterMs ?: DEFAULT_RATE_LIMIT_FLOOR_MS)
                // The stored cooldown makes later deliver calls return RetryLaterResult until it
                // passes, without consuming an attempt.
                repository.pushCooldownBack(notBeforeMs, row.id)
                RetryLaterResult(notBeforeMs)
            }
            is RetryableResult -> {
                repository.markFailed(row.id)
                // A null notBeforeMs means no server-given time, so sendAllPending keeps going
                // after this result.
                RetryLaterResult(notBeforeMs = null)
            }
            is ApiErrorResult -> {
                // Not retryable: discard the row.
                repository.deleteReport(row.id)
                SkipResult("api_error")
            }
        }
    }

    /** Best-effort send of every pending report, stopping early once the server asks to back off. */
    suspend fun sendAllPending(reportId: String?): List<SendResult> {
        val nowMs = clock()
        // Which rows count as pending at nowMs is decided by the repository.
        val pending = repository.loadPending(nowMs)
        val results = ArrayList<SendResult>()
        for ((index, ref) in pending.withIndex()) {
            val result = sendRow(ref.id, reportId)
            results.add(result)
            // Both a fresh rate limit and an already-stored cooldown carry a non-null notBeforeMs
            // and stop the loop. Offline and retryable results carry null and continue.
            if (result is RetryLaterResult && result.notBeforeMs != null) {
                MolocoLogger.info(
                    TAG,
                    "sendAllPending stopped early — rate limited (notBeforeMs=${result.notBeforeMs})"
                )
                return results
            }
            // No pause follows the last row.
            if (index < pending.lastIndex) {
                delay(PACE_BETWEEN_REPORTS_MS)
            }
        }
        return results
    }

    private companion object {
        private const val TAG = "SendPendingCrashReports"
        // Pause between sequential sends.
        private const val PACE_BETWEEN_REPORTS_MS = 100L
        private const val DATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        /**
         * The markers match only compact JSON with no whitespace around the colon. A differently
         * formatted body misses them and takes the parse path.
         */
        private const val MARKER_FALSE = "\"appVersionMismatch\":\"false\""
        private const val MARKER_TRUE = "\"appVersionMismatch\":\"true\""
        private const val EXTRA_OBJECT_START = "\"extra\":{"
        // Wait applied when a rate-limited response carries no retry delay.
        private const val DEFAULT_RATE_LIMIT_FLOOR_MS = 60_000L
    }
}
