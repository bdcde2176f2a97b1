/*
 * Turns ANR process-exit records into crash reports and saves them through the crash report store.
 * reportRecentAnrs reads exit reasons on API 30 and above, keeps ANR exits newer than a watermark
 * stored in SharedPreferences and inside a 90-day window, and walks them oldest first. For each
 * exit, buildReport opens the trace stream, AnrTraceParser turns it into thread records, and a
 * report is built only when the main thread holds an SDK frame. Report assembly caps the exception
 * text, the thread count and the total frame count, then fills contexts, tags and extras from
 * CrashMetadata. After each exit the watermark moves forward, except when the store reports its
 * limit reached.
 */
package com.moloco.sdk.internal.error.crash.anr

import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import com.moloco.sdk.acm.CountEvent
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.error.crash.CrashMetrics
import com.moloco.sdk.internal.error.crash.CrashReportingTunables
import com.moloco.sdk.internal.error.crash.SdkPackageFilter
import com.moloco.sdk.internal.error.crash.data.CrashReportRepository
import com.moloco.sdk.internal.error.crash.data.Stored
import com.moloco.sdk.internal.error.crash.data.StoreFailure
import com.moloco.sdk.internal.error.crash.model.AppContext
import com.moloco.sdk.internal.error.crash.model.Contexts
import com.moloco.sdk.internal.error.crash.model.CrashMetadata
import com.moloco.sdk.internal.error.crash.model.CrashReport
import com.moloco.sdk.internal.error.crash.model.DebugImage
import com.moloco.sdk.internal.error.crash.model.DebugMeta
import com.moloco.sdk.internal.error.crash.model.DeviceContext
import com.moloco.sdk.internal.error.crash.model.OsContext
import com.moloco.sdk.internal.error.crash.model.RuntimeContext
import com.moloco.sdk.internal.error.crash.model.SdkVersionInfo
import com.moloco.sdk.internal.error.crash.model.SentryException
import com.moloco.sdk.internal.error.crash.model.SentryExceptionValue
import com.moloco.sdk.internal.error.crash.model.SentryMechanism
import com.moloco.sdk.internal.error.crash.model.SentryStackFrame
import com.moloco.sdk.internal.error.crash.model.SentryStacktrace
import com.moloco.sdk.internal.error.crash.model.SentryThread
import com.moloco.sdk.internal.error.crash.model.Threads
import com.moloco.sdk.internal.error.crash.model.TraceContext
import java.io.BufferedReader
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Builds crash reports from ANR process exit records and their thread dumps,
 * and hands them to the crash report store.
 */
internal class AppExitInfoAnrReporter(
    private val exitInfoSource: ExitReasonReader,
    private val contextHolder: DeepLinkServiceFactoryAdapter,
    private val traceParser: AnrTraceParser,
    private val crashStore: CrashReportRepository,
    private val crashMetrics: CrashMetrics,
    private val configProvider: () -> CrashReportingTunables,
) {
    /**
     * Read once per scan; the same value sets the 90-day cutoff and is passed to the store as the
     * scan time.
     */
    private val clock: () -> Long = System::currentTimeMillis

    /**
     * Returns null when the exit has no trace stream or the main thread has no SDK frame. The
     * payload cast throws if the payload is not an ApplicationExitInfo, and reportRecentAnrs
     * catches that as an Exception.
     */
    internal fun buildReport(
        exitRecord: ProcessExitRecord,
        crashMetadata: CrashMetadata,
    ): CrashReport? {
        val trace = exitInfoSource.getTraceStream(exitRecord.trace.payload as ApplicationExitInfo)
        if (trace != null) {
            val reader = trace.bufferedReader()
            // use closes the reader after parsing, including when parsing or building throws.
            return reader.use { input -> input.readByTheSdkWithDataAbout(exitRecord, crashMetadata) }
        }
        return null
    }

    private fun BufferedReader.readByTheSdkWithDataAbout(
        exitRecord: ProcessExitRecord,
        crashMetadata: CrashMetadata,
    ): CrashReport? {
        // The parser keeps the main thread plus up to maxThreads other threads, so passing
        // maxThreadsPerAnr - 1 bounds the total at maxThreadsPerAnr; for example, 10 allows 9
        // others plus main. A read error goes to onAnrTraceError, and the threads collected so far
        // are still returned.
        val threads =
            traceParser.parseThreads(
                reader = this,
                maxThreads = configProvider().maxThreadsPerAnr - 1,
                maxFrames = configProvider().maxFramesPerStack,
                isMolocoFrame = SdkPackageFilter::isMolocoFrame,
                onError = ::onAnrTraceError,
            )

        val main = threads.firstOrNull { it.tag == "main" }
        // The parser checks every main-thread frame for SDK classes, even past the maxFrames cap.
        // An ANR with no SDK frame on main produces no report.
        if (main != null && main.isMolocoInvolved) {
            // Formatted in UTC with Locale.US, so a timestamp of 0 gives
            // "1970-01-01T00:00:00.000Z". The result is used as both the start and end of the
            // crash window in extras.
            val crashTime =
                SimpleDateFormat(CRASH_TIME_FORMAT, Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.format(exitRecord.timestamp)

            // Built once and reused for both the exception stacktrace and the main thread entry,
            // so main's frames are converted only once.
            val mainStacktrace = buildThreadFrames(main)
            // A random UUID with its dashes removed, which leaves 32 hex characters.
            val eventId = UUID.randomUUID().toString().replace("-", "")
            // Integer division drops the milliseconds; for example, 12345 ms becomes 12 s.
            val timestamp = exitRecord.timestamp / MILLIS_TO_SECONDS
            val sdkVersionInfo = SdkVersionInfo()

            val anrTypeName = "ApplicationNotResponding"
            val anrValue = exitRecord.description ?: "Application Not Responding"
            // Cap the value without splitting a surrogate pair.
            val cappedAnrValue =
                if (anrValue.length > MAX_EXCEPTION_VALUE_CHARS) {
                    // If the char at index 8191 is a high surrogate, its low surrogate sits at
                    // 8192 and would be cut off. Cutting at 8191 drops the whole pair instead, so
                    // the result is 8191 or 8192 chars long.
                    val cut =
                        if (anrValue[MAX_EXCEPTION_VALUE_CHARS - 1].isHighSurrogate()) {
                            MAX_EXCEPTION_VALUE_CHARS - 1
                        } else {
                            MAX_EXCEPTION_VALUE_CHARS
                        }
                    anrValue.substring(0, cut)
                } else {
                    anrValue
                }
            val sentryException =
                SentryException(
                    listOf(
                        SentryExceptionValue(
                            type = anrTypeName,
                            null,
                            value = cappedAnrValue,
                            threadId = main.tid,
                            mechanism = SentryMechanism(type = "AppExitInfo"),
                            stacktrace = mainStacktrace,
                        ),
                    ),
                )

            // Bound the payload: other threads with frames first, main thread last, capped by
            // thread count and total frame count (the main thread is always kept).
            val tunablesForCap = configProvider()
            // Other threads with frames keep their parse order, and main is appended last. The
            // parser returns at most maxThreadsPerAnr - 1 other threads, so the take leaves main
            // in place. In the frame budget, main is always admitted and its cost is still
            // counted.
            val orderedThreads =
                threads
                    .filter { it !== main && it.traces.isNotEmpty() }
                    .plus(main)
                    .take(tunablesForCap.maxThreadsPerAnr)
                    .let { capped ->
                        val kept = ArrayList<AnrRecord>(capped.size)
                        var aggregateFrames = 0
                        for (t in capped) {
                            // Cost counts at most maxFramesPerStack frames, matching the
                            // truncation in buildThreadFrames. A thread that would exceed the
                            // budget is skipped, but later smaller threads can still fit. For
                            // example, with a budget of 100 and costs 60, 50, 30 and main 40, the
                            // loop keeps 60, skips 50, keeps 30 and adds main, for 130 total.
                            val cost = minOf(t.traces.size, tunablesForCap.maxFramesPerStack)
                            if (t === main || aggregateFrames + cost <= tunablesForCap.maxAnrTotalFrames) {
                                kept.add(t)
                                aggregateFrames += cost
                            } else {
                                continue
                            }
                        }
                        kept
                    }
            // Only main is marked crashed; each other thread gets its own truncated, reversed
            // frame list.
            val sentryThreads =
                Threads(
                    values =
                        orderedThreads.map { t ->
                            SentryThread(
                                id = t.tid,
                                crashed = t === main,
                                name = t.tag,
                                stacktrace = if (t === main) mainStacktrace else buildThreadFrames(t),
                            )
                        },
                )

            // A null or blank proguard UUID leaves debugMeta null instead of adding an image with
            // an empty id.
            val proguardUuid = crashMetadata.proguardUuid?.takeIf { it.isNotBlank() }
            val debugMeta = proguardUuid?.let { DebugMeta(images = listOf(DebugImage(uuid = it))) }

            // traceId is 32 hex chars; spanId is the last 16 hex chars of a separate UUID. Both
            // are new for each report.
            val contexts =
                Contexts(
                    app =
                        AppContext(
                            appIdentifier = crashMetadata.appIdentifier,
                            appName = crashMetadata.appName,
                            appVersion = crashMetadata.appVersion,
                            appBuild = crashMetadata.appVersionCode,
                            buildType = crashMetadata.buildType,
                        ),
                    device =
                        DeviceContext(
                            model = crashMetadata.deviceModel,
                            manufacturer = crashMetadata.deviceManufacturer,
                            arch = crashMetadata.deviceArch,
                            locale = crashMetadata.deviceLocale,
                            screenHeightPixels = crashMetadata.screenHeightPixels,
                            screenWidthPixels = crashMetadata.screenWidthPixels,
                            isSimulator = crashMetadata.isSimulator,
                        ),
                    os =
                        OsContext(
                            rawDescription = crashMetadata.osBuild,
                            apiLevel = crashMetadata.apiLevel,
                        ),
                    runtime = RuntimeContext(version = crashMetadata.runtimeVersion),
                    trace =
                        TraceContext(
                            traceId = UUID.randomUUID().toString().replace("-", ""),
                            spanId =
                                UUID
                                    .randomUUID()
                                    .toString()
                                    .replace("-", "")
                                    .takeLast(16),
                        ),
                )

            // This is the OS release of the device at scan time, not necessarily the one running
            // when the ANR happened.
            val osVersion = Build.VERSION.RELEASE
            // linkedMapOf keeps the tags in insertion order.
            val tags =
                linkedMapOf(
                    "platform" to "android",
                    "OS" to "Android $osVersion",
                    "App" to crashMetadata.appName,
                    "AppVersion" to crashMetadata.appVersion,
                    "BundleID" to crashMetadata.appIdentifier,
                    "appVersionMismatch" to "false",
                )

            // idfa is added only when present. anrForeground is true when importance is at most
            // 100, the foreground importance value of ActivityManager.RunningAppProcessInfo.
            val extras =
                buildMap {
                    crashMetadata.idfa?.let { put("idfa", it) }
                    put("regionFormat", crashMetadata.regionFormat)
                    put("lowPowerModeEnabled", crashMetadata.lowPowerModeEnabled)
                    put("pid", crashMetadata.pid)
                    put("crashWindowBegin", crashTime)
                    put("crashWindowEnd", crashTime)
                    put("anrForeground", (exitRecord.importance <= 100).toString())
                }

            return CrashReport(
                eventId = eventId,
                timestamp = timestamp,
                sdk = sdkVersionInfo,
                exception = sentryException,
                threads = sentryThreads,
                debugMeta = debugMeta,
                contexts = contexts,
                tags = tags,
                extra = extras,
            )
        }
        return null
    }

    /**
     * The parser calls this on an IOException and then still returns the threads it already
     * collected. It counts "anr_trace", the same metric used for build exceptions in
     * reportRecentAnrs.
     */
    private fun onAnrTraceError(error: Throwable) {
        MolocoLogger.error(
            TAG,
            "ANR trace unreadable",
            error,
        )
        crashMetrics.record("anr_trace")
    }

    /**
     * Keeps the innermost maxFramesPerStack frames before reversing. For example, with 5 frames
     * and a cap of 3, the 3 innermost frames remain, ordered outermost-first. inApp marks frames
     * whose module SdkPackageFilter treats as SDK code.
     */
    private fun buildThreadFrames(t: AnrRecord): SentryStacktrace =
        SentryStacktrace(
            frames =
                t.traces
                    .take(configProvider().maxFramesPerStack)
                    // Thread dumps list the innermost frame first; reverse to outermost-first order.
                    .asReversed()
                    .map { f ->
                        SentryStackFrame(
                            function = f.function,
                            module = f.module,
                            filename = f.filename,
                            lineno = f.lineno,
                            null,
                            inApp = SdkPackageFilter.isMolocoFrame(f.module),
                        )
                    },
        )

    // Builds reports for recent ANR exits and hands them to the store.
    // Returns the number of reports stored.
    internal fun reportRecentAnrs(
        crashMetadata: CrashMetadata,
        crashWindowEnd: String,
        onCrashReportStored: OnCrashReportStored,
    ): Int {
        val scanStartedAt = clock()
        val context = contextHolder.context
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // With no stored watermark this defaults to 0, so only the 90-day window limits which
        // exits are read.
        val watermark = prefs.getLong(ANR_WATERMARK_KEY, 0L)
        // Exit reasons are only read on API 30 and above.
        val apiLevel = exitInfoSource.exitInfoSupplier()
        val exitRecords: List<ProcessExitRecord> =
            if (apiLevel < Build.VERSION_CODES.R) {
                emptyList()
            } else {
                try {
                    exitInfoSource.getExitReasons()
                } catch (t: Throwable) {
                    // Any failure reading exit reasons yields no records.
                    emptyList()
                }
            }
        // An exit whose timestamp equals the watermark is skipped, because the comparison is
        // strict. Sorting oldest first keeps the watermark moving forward only, and a break leaves
        // the later exits for the next scan.
        val appExits =
            exitRecords
                .filter { it.reason == ApplicationExitInfo.REASON_ANR }
                .filter { it.timestamp > watermark }
                .filter { it.timestamp > scanStartedAt - TimeUnit.DAYS.toMillis(ANR_WINDOW_DAYS) }
                .sortedBy { it.timestamp }
        var reported = 0
        for (exit in appExits) {
            val report =
                try {
                    buildReport(exit, crashMetadata)
                } catch (e: Exception) {
                    MolocoLogger.error(
                        TAG,
                        "ANR trace unreadable",
                        e,
                    )
                    crashMetrics.record("anr_trace")
                    null
                } catch (e: Error) {
                    MolocoLogger.error(
                        TAG,
                        "ANR scan stopped",
                        e,
                    )
                    crashMetrics.record("anr_trace_error")
                    // Advance the watermark past this exit so it isn't re-read on every cold start.
                    if (exit.timestamp > prefs.getLong(ANR_WATERMARK_KEY, 0L)) {
                        prefs.edit().putLong(ANR_WATERMARK_KEY, exit.timestamp).commit()
                    }
                    break
                }
            if (report != null) {
                try {
                    // Counted for every built report, even one that is later skipped by the
                    // per-scan cap or rejected by the store.
                    crashMetrics.recorder.record(CountEvent("moloco_anr_detected"))
                } catch (e: Throwable) {
                    // Metric failures are ignored.
                }
                // Reports beyond maxAnrsPerScan are not saved, but the watermark still moves past
                // them. With a cap of 2 and three reports, the third is never stored.
                if (reported < configProvider().maxAnrsPerScan) {
                    // A Stored result counts toward the return value. A TOO_LARGE report is
                    // dropped for good, because the watermark still advances past it.
                    when (val r = crashStore.save(report, crashMetadata.appVersion, crashWindowEnd, scanStartedAt)) {
                        is Stored -> {
                            onCrashReportStored(r.reportId, report.eventId)
                            reported++
                        }
                        StoreFailure.TOO_LARGE -> crashMetrics.record("anr_too_large")
                        // Stop without advancing the watermark so this exit is retried later.
                        StoreFailure.LIMIT_REACHED -> break
                    }
                }
            }
            // Advance the watermark past this exit so it is not processed again.
            if (exit.timestamp > prefs.getLong(ANR_WATERMARK_KEY, 0L)) {
                // commit writes synchronously, and the watermark is saved after each exit, so
                // progress survives if the scan stops partway.
                prefs.edit().putLong(ANR_WATERMARK_KEY, exit.timestamp).commit()
            }
        }
        // Counts only Stored results, not reports that were skipped or rejected.
        return reported
    }

    private companion object {
        const val TAG = "AppExitInfoAnrReporter"
        /**
         * SharedPreferences file that holds the ANR watermark.
         */
        const val PREFS_NAME = "moloco_crash_reporting"
        const val ANR_WATERMARK_KEY = "anr_watermark_ms"
        // Bounds the re-processing window when the watermark is missing.
        const val ANR_WINDOW_DAYS = 90L
        /**
         * ISO-8601 UTC pattern with milliseconds; the 'Z' is literal, and the formatter's time
         * zone is set to UTC.
         */
        const val CRASH_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
        const val MILLIS_TO_SECONDS = 1000L
        /**
         * Cap on the exception value length, measured in UTF-16 chars.
         */
        const val MAX_EXCEPTION_VALUE_CHARS = 8192
    }
}
