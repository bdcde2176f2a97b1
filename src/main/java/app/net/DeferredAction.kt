/*
 * Packs several kinds of deferred work into one function object. The constructor stores an integer
 * selector and two untyped operands. Each invoke casts the operands to the types its branch
 * expects and runs that branch. The branches extract a URL path, attach or detach views, listeners
 * and observers, forward an initialization status, end a skip countdown, build an enum descriptor,
 * and map alternate JSON names to element indices. Any kind not matched falls to the name-mapping
 * branch, and an operand of the wrong type fails with a ClassCastException when the action is
 * invoked.
 */
package app.net

import android.view.View
import android.widget.FrameLayout

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.MolocoInitStatus
import com.moloco.sdk.publisher.MolocoInitializationListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c1_2

import descriptors.EnumTypeDescriptor

import json.AlternateNames
import json.JsonFormat

import kinds.EnumKind

import state.MutableValue

import kotlinx.serialization.descriptors.SerialDescriptor

import dispatch.EnumSerialAdapter
import dispatch.SerialException

/** Deferred action whose behaviour is selected by [kind] and applied to [first] and [second]. */
class DeferredAction(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {
    /**
     * The result is whatever the chosen branch yields; branches run only for side effects end in
     * Unit, either explicitly or through their last call.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val segments = first as ArrayList<String>
            val request = second as HttpRequest
            val u = request.urlString
            // An empty segment list yields an empty string without the URL being read.
            if (segments.isEmpty()) {
                ""
            } else {
                // The path begins at the first '/' after "<protocol>://" and ends before any query or fragment.
                val start = 3 + request.protocol.name.length
                val pathStart = u.indexOf('/', start)
                // A URL with no slash after the host has an empty path.
                if (pathStart == -1) {
                    ""
                } else {
                    // Example: "/a/b?x=1" gives "/a/b"; with neither '?' nor '#' the path runs to
                    // the end of the string.
                    val pathEnd = u.indexOfAny(charArrayOf('?', '#'), pathStart)
                    if (pathEnd == -1) u.substring(pathStart) else u.substring(pathStart, pathEnd)
                }
            }
        }
        1 -> {
            val container = first as FrameLayout
            val renderer = second as com.moloco.sdk.internal.c_2
            // An attached container is handled at once; otherwise an attach-state listener built
            // from the container and renderer is registered so the work can happen later.
            if (container.isAttachedToWindow) {
                com.moloco.sdk.internal.c_2.a(renderer, container)
            } else {
                container.addOnAttachStateChangeListener(
                    com.moloco.sdk.internal.b(container, renderer, container)
                )
            }
            Unit
        }
        2 -> {
            val initListener = first as MolocoInitializationListener
            val status = second as MolocoInitStatus
            initListener.onMolocoInitializationStatus(status)
        }
        3 -> {
            val view = first as View
            val listener = second as androidx.compose.ui.platform.t_2
            view.removeOnAttachStateChangeListener(listener)
        }
        4 -> {
            val lifecycle = first as androidx.lifecycle.o_2
            val observer = second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.w_2
            lifecycle.removeObserver(observer)
            Unit
        }
        5 -> {
            val adm = first as String
            val info = second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2
            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.loader.a_2(
                adm,
                info.c,
                info.e
            )
        }
        6 -> {
            val videoView = first as View?
            val container = second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.b0_2
            // Removal happens only when the view is a direct child of this container, so a null or
            // reparented view is left untouched.
            if (videoView != null && videoView.parent == container) {
                container.removeView(videoView)
            }
            Unit
        }
        7 -> {
            val view = first as View
            val listener = second as c1_2
            // A ViewTreeObserver that is no longer alive must not be used, so removal is skipped
            // in that case.
            if (view.viewTreeObserver.isAlive) {
                view.viewTreeObserver.removeOnPreDrawListener(listener)
            }
            Unit
        }
        8 -> {
            val isSkipEnabled = first as MutableValue
            val onCountdownFinished = second as () -> Unit
            MolocoLogger.info("AdWebViewRenderer", "Countdown finished - skip button is now available")
            // The skip flag is set before the callback runs, so the callback already sees skipping
            // enabled.
            isSkipEnabled.setValue(true)
            onCountdownFinished()
        }
        9 -> {
            val name = first as EnumSerialAdapter
            val suffix = second as String

            (name.descriptorOverride as EnumTypeDescriptor?) ?: EnumTypeDescriptor(suffix, name.values.size).apply {
                name.values.forEach {
                    addElement(it.name, false)
                }
            }
        }
        else -> {
            val original = first as SerialDescriptor
            val context = second as JsonFormat
            // Each alternate name maps to the index of the element that declares it, and insertion
            // order is kept.
            LinkedHashMap<String, Int>().apply {
                io.JsonDescriptors.inspect(context, original)
                (0 until original.elementsCount).forEach {
                    val alternateNames = original.getElementAnnotations(it).filterIsInstance<AlternateNames>()
                    // Only an element with exactly one AlternateNames annotation contributes
                    // names; an element with none or several contributes nothing.
                    val name = alternateNames.singleOrNull()?.names

                    val entityName = if (original.kind == EnumKind.INSTANCE) {
                        "enum value"
                    } else {
                        "property"
                    }
                    name?.forEach { nameToSet ->
                        if (nameToSet in this) {
                            throw SerialException(
                                "The suggested name '$nameToSet' for $entityName " +
                                    "${original.e(it)} is already one of the names for $entityName " +
                                    "${original.e(getValue(nameToSet))} in $original"
                            )
                        }

                        put(nameToSet, it)
                    }
                }
            }.ifEmpty { emptyMap<String, Int>() }
        }
    }
}
