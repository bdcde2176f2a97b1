/*
 * Serves as one adapter object for many callback interfaces, each override casting the captured
 * value c to the type its target expects and forwarding the call. Only a few overrides read b_4 to
 * choose between targets; the rest ignore it, so the caller must pair c with the interface it
 * actually registers this object under. The Task continuation is the only override with logic of
 * its own: it turns a response bundle into a token, or passes an error string to z_2.j.
 */
package androidx.work.impl

import app.core.a0_2

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.x_2

import b4.w_2

import app.resources.g0_2

import com.applovin.impl.v4_2
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.y_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.l
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.services.core.webview.WebView

import app.dispatch3.z_2

import java.io.IOException
import java.util.concurrent.ScheduledFuture

import kotlin.jvm.internal.Intrinsics

import p6.c_2

import u4.u_2

import yads.cd2
import yads.dr
import yads.ee3
import yads.fe1
import yads.gj1
import yads.gu2
import yads.hj1
import yads.hr2
import yads.ii2
import yads.iv0
import yads.ji2
import yads.ni3
import yads.o11
import yads.ov0
import yads.py
import yads.q53
import yads.qc1
import yads.qs0
import yads.tf0
import yads.ti1
import yads.va2
import yads.vd1
import yads.vn2
import yads.wm0
import yads.wt0
import yads.xb_2
import yads.xk
import yads.xw0
import yads.zo_2

// b_4 selects which callback behaviour applies to the captured object c
class e_2(
    @JvmField val c: Any?,
    @JvmField val b_4: Int,
) : c_2,
    w_2,
    yc.b,
    s.a_2,
    com.applovin.impl.sdk.c_2.b,
    Continuation<Bundle?, Any?>,
    OnCompleteListener<Void?>,
    h.a_2,
    x_2,
    OnSuccessListener<Any?>,
    vn2,
    va2,
    py,
    gj1,
    dr,
    zo_2,
    xw0,
    xb_2,
    ji2,
    o11,
    ni3,
    hr2,
    fe1 {
    /**
     * A b_4 of 1 selects u4.b.d; any other value selects u4.b.e. Both receive the field c of the
     * captured g0_2.
     */
    override fun a(time: Long, buffer: a0_2?) {
        val target = c as g0_2
        when (b_4) {
            1 -> u4.b.d(time, buffer, target.c)
            else -> u4.b.e(time, buffer, target.c)
        }
    }

    /**
     * Only 5 routes to the ad-loading helper; for every other value c must be an ov0 and input a
     * q53.
     */
    override fun apply(input: Any?): Any? {
        when (b_4) {
            5 -> return com.applovin.impl.sdk.ad.b.z(c as com.applovin.impl.sdk.ad.e_2, input as v4_2)
            else -> return (c as ov0).a(input as q53)
        }
    }

    /**
     * The value is scaled by target.f / 1,000,000 in Long arithmetic and clamped to [0, target.k −
     * 1]. For example, time 500000 with f 44100 gives 22050, and with k at 10000 that becomes
     * 9999. Negative products clamp to 0.
     */
    override fun b(time: Long): Long {
        val target = c as u_2
        return je.w_2.i(time * target.f / 1000000L, 0L, target.k - 1L)
    }

    /**
     * This is a plain member rather than an override, so callers reach it only through this class.
     */
    fun c(z: Boolean) {
        qc1.a(c as qc1, z)
    }

    override fun e() {
        gu2.a(c as xk)
    }

    override fun invoke(value: Any?) {
        wm0.a(c as tf0, value as cd2)
    }

    /**
     * Slot c must be a Context here. The configuration is handed on unchanged to build the
     * database's helper.
     */
    override fun o(config: p6.b): p6.d_2 {
        return WorkDatabase.Companion.a(c as Context, config)
    }

    /**
     * A b_4 of 11 treats c as MraidActivity; any other value treats it as VastActivity. In both
     * branches the result itself is never passed to the installer.
     */
    override fun onActivityResult(output: Any?) {
        when (b_4) {
            11 -> {
                val activity = c as MraidActivity
                val result = output as ActivityResult
                val installer = activity.i
                    ?: run {
                        // This intrinsic always throws, so the following NullPointerException
                        // exists only to give the branch a Nothing type.
                        Intrinsics.throwUninitializedPropertyAccessException("storeInstallerImpl")
                        throw NullPointerException()
                    }
                val resultCode = result.resultCode
                installer.a()
            }
            else -> {
                val activity = c as VastActivity
                val result = output as ActivityResult
                // Result code and data are logged before the installer runs, so they appear even
                // if the installer is missing and the call throws.
                MolocoLogger.info("VastActivity", "Activity result received: resultCode=${result.resultCode}")
                MolocoLogger.info("VastActivity", "Activity result received: resultData=${result.data}")
                val installer = activity.f_4
                    ?: run {
                        Intrinsics.throwUninitializedPropertyAccessException("storeInstallerImpl")
                        throw NullPointerException()
                    }
                installer.a()
            }
        }
    }

    /**
     * A b_4 of 13 delegates to the container; any other value delegates to the WebView helper. The
     * returned insets come from whichever helper runs.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (b_4) {
            13 -> return AndroidWebViewContainer.b(c as AndroidWebViewContainer, view, insets)
            else -> return WebView.a(c as WebView, view, insets)
        }
    }

    /**
     * The task's own outcome is ignored in every branch; completion alone triggers the action.
     */
    override fun onComplete(task: Task<Void?>) {
        when (b_4) {
            8 -> y_2.b(c as Intent)
            9 -> (c as com.google.firebase.messaging.a0_2).b.trySetResult(null)
            else -> (c as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * b_4 is ignored; c must be the platform helper, which receives the app-set id info.
     */
    override fun onSuccess(info: Any?) {
        com.vungle.ads.internal.platform.a_2.a(c as com.vungle.ads.internal.platform.a_2, info as AppSetIdInfo)
    }

    // Reads the registration token, or the reported error, out of the response bundle
    override fun then(task: Task<Bundle?>): Any? {
        // An IOException failure is rethrown as itself; any other failure comes out wrapped by the
        // Tasks API.
        val result = task.getResult(IOException::class.java)
        // Keys are checked in a fixed order: a registration_id wins over unregistered, which wins
        // over error. A bundle whose error is "RST" yields INSTANCE_ID_RESET, and one with no
        // recognised key logs a warning and yields SERVICE_NOT_AVAILABLE.
        if (result != null) {
            val token = result.getString("registration_id")
            if (token != null) {
                return token
            }
            val unregistered = result.getString("unregistered")
            if (unregistered != null) {
                return unregistered
            }
            val error = result.getString("error")
            // The constant is compared first, so a missing error is not equal to "RST" and reaches
            // the null check below.
            if ("RST" != error) {
                if (error != null) {
                    z_2.j(error)
                    return null
                }
                Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
                z_2.j("SERVICE_NOT_AVAILABLE")
                return null
            }
            z_2.j("INSTANCE_ID_RESET")
            return null
        }
        // A null bundle is treated the same as a response without any recognised key.
        z_2.j("SERVICE_NOT_AVAILABLE")
        return null
    }

    /**
     * This and the following overrides ignore b_4 and only cast c before forwarding.
     */
    override fun a(value: Long): Long {
        return (c as wt0).a(value)
    }

    override fun a_6(): String? {
        return vd1.b(c as vd1)
    }

    override fun a() {
        ee3.a(c as ee3)
    }

    override fun a(first: Long, second: Long, third: Long) {
        (c as ii2).a(first, second, third)
    }

    override fun a(drawable: Drawable?) {
        qs0.a(c as qs0, drawable)
    }

    override fun a(result: com.applovin.impl.sdk.c_2.a_2?) {
        com.applovin.impl.sdk.d_2.b(c as com.applovin.impl.sdk.d_2, result)
    }

    override fun a(item: Any?): Int {
        // The result comes from hj1.a given c as an iv0 and the item as a ti1.
        return hj1.a(c as iv0, item as ti1)
    }
}
