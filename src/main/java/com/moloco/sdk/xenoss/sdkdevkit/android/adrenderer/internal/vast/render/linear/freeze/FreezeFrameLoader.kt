/*
 * Shows a still video frame on an overlay while the overlay's frame state is open. Mode 0 watches
 * the state flow and, on each open, runs a mode 1 loader inline. Mode 1 decodes the frame at the
 * current playback position on the overlay's dispatcher and then shows it. A close hides the
 * overlay and clears its bitmap.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.View
import com.moloco.sdk.internal.MolocoLogger
import kotlinx.coroutines.withContext

private class FreezeFrameLoader(
    private val overlay: FrozenFrameView,
    private val mode: Int,
) {
    suspend fun load() {
        when (mode) {
            0 -> {
                overlay.frameState.collect { open ->
                    if (open) {
                        MolocoLogger.info("FreezeFrameOverlay", "[freeze] opened — holding last frame")
                        // This runs inline, so the collector takes no further state until this
                        // extraction returns.
                        FreezeFrameLoader(overlay, 1).load()
                    } else {
                        overlay.visibility = View.GONE
                        overlay.setImageBitmap(null)
                        MolocoLogger.info("FreezeFrameOverlay", "[freeze] closed")
                    }
                }
            }
            else -> {
                // Position is read once on the caller's thread, then the frame is decoded off it.
                val positionMs = overlay.compose().toLong()
                val frame: Bitmap? = withContext(overlay.frameCache.value) {
                    val retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(overlay.adId)
                        // Converts milliseconds to microseconds, the unit getFrameAtTime takes;
                        // for example, 1500 ms becomes 1,500,000 µs.
                        val timeUs = 1_000L * positionMs
                        retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST)
                    } catch (e: Exception) {
                        MolocoLogger.warn("VideoFrameExtractor", "Failed to extract freeze frame at ${positionMs}ms", e)
                        null
                    } finally {
                        try {
                            // Errors from release are swallowed so they never replace the frame or
                            // null already computed.
                            retriever.release()
                        } catch (_: Throwable) {
                        }
                    }
                }

                overlay.capturing = false

                if (frame == null) {
                    MolocoLogger.info("FreezeFrameOverlay", "[freeze] no frame extracted — overlay stays hidden")
                } else if (overlay.frameState.value) {
                    overlay.capturedFrame = frame
                    overlay.setImageBitmap(frame)
                    overlay.visibility = View.VISIBLE
                }
            }
        }
    }
}
