package com.moloco.sdk.internal.error.crash.anr

import java.io.BufferedReader
import java.io.IOException

/**
 * Parses ART thread-dump text into thread records.
 *
 * - the first "main" thread is always kept; other threads are kept only when they
 *   have frames, up to `maxThreads` of them. Reading stops once both are collected.
 * - each kept stack is capped at `maxFrames`. Frames of the main thread are still
 *   scanned past the cap to detect Moloco frames ([AnrRecord.isMolocoInvolved]).
 */
internal class AnrTraceParser {
    /**
     * Keeps the first "main" thread, plus at most maxThreads other threads that have frames. An
     * IOException goes to onError, and the threads read so far are returned.
     */
    internal fun parseThreads(
        reader: BufferedReader,
        maxThreads: Int,
        maxFrames: Int,
        isMolocoFrame: (className: String) -> Boolean,
        onError: (Throwable) -> Unit,
    ): ArrayList<AnrRecord> {
        val threads = ArrayList<AnrRecord>()
        var headerMatch: MatchResult? = null
        var traces = ArrayList<StackFrame>()
        var isMolocoInvolved = false
        var mainCaptured = false
        var workerCount = 0
        var inMain = false
        var maxTraces = Int.MAX_VALUE

        // Finalize the thread being accumulated: the first `main` thread is always kept,
        // other threads only when they have frames and fewer than [maxThreads] were kept.
        // Then reset the accumulators.
        fun flush() {
            val match = headerMatch
            if (match != null) {
                val tag = match.groupValues[1]
                val threadsFormat =
                    AnrRecord(
                        tag,
                        match.groupValues[2].toLongOrNull() ?: -1L,
                        match.groupValues[3],
                        traces,
                        isMolocoInvolved,
                    )
                when {
                    tag == MAIN_TAG && !mainCaptured -> {
                        mainCaptured = true
                        threads.add(threadsFormat)
                    }
                    traces.isNotEmpty() && workerCount < maxThreads -> {
                        workerCount++
                        threads.add(threadsFormat)
                    }
                }
            }
            headerMatch = null
            traces = ArrayList()
            isMolocoInvolved = false
            inMain = false
        }

        try {
            for (line in reader.lineSequence()) {
                val header = threadHeaderRegex.find(line)
                if (header != null) {
                    flush()
                    // Both quotas are full, so the rest of the dump is skipped. flush() has
                    // already stored the previous thread.
                    if (mainCaptured && workerCount >= maxThreads) return threads
                    headerMatch = header
                    // Only the first "main" header counts as main. A later thread with that name
                    // is treated like any other thread.
                    inMain = header.groupValues[1] == MAIN_TAG && !mainCaptured
                    // A cap of 0 means a thread that can no longer be kept collects no frames.
                    maxTraces = if (inMain || workerCount < maxThreads) maxFrames else 0
                    continue
                }
                if (headerMatch == null) continue
                // The main thread keeps matching past its cap, so a Moloco frame deeper in its
                // stack still sets isMolocoInvolved.
                if (traces.size >= maxTraces && !inMain) continue

                frameRegex.find(line)?.let { frameMatch ->
                    if (inMain && !isMolocoInvolved && isMolocoFrame(frameMatch.groupValues[1])) {
                        isMolocoInvolved = true
                    }
                    if (traces.size < maxTraces) {
                        val location = frameMatch.groupValues[3]
                        val sourceMatch = locationRegex.find(location)
                        val filename =
                            when {
                                sourceMatch != null -> sourceMatch.groupValues[1]
                                location.isBlank() ||
                                    location == NATIVE_METHOD ||
                                    location == UNKNOWN_SOURCE -> null
                                else -> location
                            }
                        val lineno = sourceMatch?.groupValues?.get(2)?.toIntOrNull()?.takeIf { it >= 0 }
                        traces.add(StackFrame(frameMatch.groupValues[1], lineno, frameMatch.groupValues[2], filename))
                    }
                }
            }
        } catch (e: IOException) {
            onError(e)
        }
        // Stores the last thread, including one cut short by an IOException.
        flush()
        return threads
    }

    private companion object {
        const val MAIN_TAG = "main"
        const val NATIVE_METHOD = "Native Method"
        const val UNKNOWN_SOURCE = "Unknown Source"

        val threadHeaderRegex = Regex("""^"(.+)"(?: daemon)? prio=\d+ tid=(\d+) (\S+)""")
        /**
         * "  at a.b.C.run(C.java:7)" gives module a.b.C, function run and location C.java:7.
         */
        val frameRegex = Regex("""^\s+at\s+([\w.${'$'}]+)\.([\w${'$'}<>-]+)\((.*)\)\s*$""")

        // "File.java:123" -> capture the file name and the line number.
        val locationRegex = Regex("""^(.+):(-?\d+)$""")
    }
}
