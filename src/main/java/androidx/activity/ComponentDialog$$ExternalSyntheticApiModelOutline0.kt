/*
 * Wraps single Android framework calls in static helpers that return back-invocation dispatchers,
 * blend-mode color filters, media sessions and inspection exceptions, or cast objects to callback
 * types. The methods share no state and can be called in any order.
 */
package androidx.activity

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.media.session.MediaSession
import android.os.Bundle
import android.view.WindowInsetsAnimationControlListener
import android.view.WindowManager
import android.view.inspector.InspectionCompanion
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

object `ComponentDialog$$ExternalSyntheticApiModelOutline0` {
    @JvmStatic
    fun m(): InspectionCompanion.UninitializedPropertyMapException {
        // Only builds the exception; the caller decides whether to throw it.
        return InspectionCompanion.UninitializedPropertyMapException()
    }

    @JvmStatic
    fun m(dialog: android.app.Dialog): OnBackInvokedDispatcher {
        return dialog.onBackInvokedDispatcher
    }

    @JvmStatic
    fun m_3(obj: Any?): OnBackInvokedCallback? {
        // A null argument yields null, while a non-null object that is not this callback type
        // throws ClassCastException.
        return obj as OnBackInvokedCallback?
    }

    @JvmStatic
    fun m(i: Int, blendMode: BlendMode): BlendModeColorFilter {
        return BlendModeColorFilter(i, blendMode)
    }

    @JvmStatic
    fun m(context: Context, str: String, bundle: Bundle?): MediaSession {
        return MediaSession(context, str, bundle)
    }

    @JvmStatic
    fun m(obj: Any?): WindowInsetsAnimationControlListener? {
        return obj as WindowInsetsAnimationControlListener?
    }

    @JvmStatic
    fun m_4() {
    }

    @JvmStatic
    fun m(layoutParams: WindowManager.LayoutParams, i: Int) {
        // Mutates the caller's params object in place; nothing is returned.
        layoutParams.layoutInDisplayCutoutMode = i
    }
}
