/*
 * Packages one deferred call as a Runnable: the constructor stores four untyped arguments and an
 * integer selector, and run later casts them and forwards them to the method the selector picks.
 * No state lives between runs except the shared counter and executor slot in z_2, which the
 * audio-release case updates under a lock. Each case trusts that whoever built the object placed
 * arguments of the right types in the right slots. A mismatch shows up only when run executes, as
 * a ClassCastException.
 */
package androidx.work.impl

import android.app.Activity
import android.content.Context
import android.media.AudioTrack
import android.net.Uri
import android.os.Handler
import android.view.ViewGroup
import android.widget.ImageView

import androidx.work.Configuration
import androidx.work.impl.model.WorkGenerationalId

import com.lormetix.adn.managers.localt.MMPIdFetcher
import com.lormetix.adn.managers.localt.MMPProvider
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.a1_2
import com.applovin.impl.g0_2
import com.applovin.impl.h2_2
import com.applovin.impl.h_2
import com.applovin.impl.i_2
import com.applovin.impl.l2_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.c_2
import com.applovin.impl.sdk.k_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.y1_2
import com.applovin.impl.z1_2
import com.applovin.sdk.AppLovinAd
import com.appsflyer.internal.AFd1zSDK
import com.appsflyer.internal.AFj1sSDK
import com.google.android.ump.FormError
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.G6
import com.inmobi.media.S7
import com.inmobi.media.f5_2
import com.inmobi.media.hd_2
import com.inmobi.media.id_2
import com.inmobi.media.z6_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.cs
import com.ironsource.ur
import com.ironsource.wr
import com.vungle.ads.internal.load.f_2
import com.vungle.ads.internal.o_2
import com.yandex.div.core.images.DivImageDownloadCallback

import app.util.j_2
import app.util.l
import app.util.s_2
import app.util.t_2

import i4.z_2

import io.appmetrica.analytics.impl.H0
import io.appmetrica.analytics.impl.N0
import io.appmetrica.analytics.plugins.PluginErrorDetails

import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.k0_2

import org.json.JSONObject

import yads.ah0
import yads.gl1
import yads.jl1
import yads.kl1
import yads.pk1

/**
 * The four slots are read only by run and mean something different for each selector value. Any
 * selector outside 0..28, including negatives, falls through to the last branch.
 */
class d_2(
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val b_4: Int,
) : Runnable {
    /**
     * Exceptions from the forwarded calls propagate to whoever executes this Runnable, except in
     * cases 20 and 21, which catch everything, and case 22, whose cleanup runs in a finally block.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // b_4 selects which captured call this runnable performs
        when (b_4) {
            0 -> Schedulers.b(c as List<Scheduler>, d as WorkGenerationalId, e as Configuration, f as WorkDatabase)
            1 -> a1_2.b(c as a1_2, d as com.applovin.impl.adview.a_2, e as Activity, f as String)
            2 -> {
                val target = c as h2_2
                val container = d as ViewGroup
                // The container from slot d is passed last, after the values from slots e and f,
                // so argument order here does not follow slot order.
                h2_2.e(target, e as Activity, f as AppLovinFullscreenAdViewObserver, container)
            }
            3 -> i_2.a(c as i_2, d as i_2.b, e as String, f as String)
            4 -> l2_2.r(
                c as AppLovinAdViewEventListener, d as AppLovinAd, e as AppLovinAdView,
                f as AppLovinAdViewDisplayErrorCode
            )
            5 -> MaxFullscreenAdImpl.g(c as MaxFullscreenAdImpl, d as Activity, e as Context, f as h_2)
            6 -> MaxFullscreenAdImpl.d(c as MaxFullscreenAdImpl, d as String, e as String, f as Activity)
            7 -> {
                val manager = c as com.applovin.impl.privacy.cmp.a_2
                val error = d as FormError
                // The values from slots e and f go first and the manager and error from slots c
                // and d go last, matching the parameter order of the static method.
                com.applovin.impl.privacy.cmp.a_2.g(
                    e as g0_2, f as com.applovin.impl.privacy.cmp.a_2.a_3,
                    manager, error
                )
            }
            8 -> EventServiceImpl.b(c as EventServiceImpl, d as String, e as Map<String, Any>, f as Map<String, Any>)
            9 -> c_2.b(c as c_2, d as File, e as c_2.c_3, f as c_2.a_2)
            // Here slot c holds the String and the receiver-like object comes second, unlike most
            // cases, where c is the instance.
            10 -> ImageViewUtils.e(c as String, d as k_2, e as ImageView, f as Uri)
            11 -> z1_2.a(c as z1_2, d as String, e as y1_2, f as JSONObject)
            12 -> AFj1sSDK.b(c as AFj1sSDK, d as Context, e as Runnable, f as AFd1zSDK)
            13 -> cs.i(c as ur, d as Context, e as wr, f as Context)
            14 -> o_2.a(c as Context, d as String, e as o_2, f as pm.i_2)
            15 -> com.vungle.ads.internal.load.c_2.b.a(
                c as File, d as com.vungle.ads.internal.load.c_2.b,
                e as com.vungle.ads.internal.downloader.i_2,
                f as com.vungle.ads.internal.load.c_2
            )
            16 -> f_2.a.b(c as File, d as File, e as mj.b, f as File)
            17 -> f_2.a.a(
                c as com.vungle.ads.internal.downloader.a_2, d as com.vungle.ads.internal.downloader.i_2,
                e as mj.b, f as File
            )
            18 -> ah0.a(c as k0_2, d as ah0, e as String, f as DivImageDownloadCallback)
            19 -> (c as jl1).a(d as kl1, e as gl1, f as pk1)
            20 -> {
                val target = c as ha.k_2
                val callback = d as Runnable
                val request = e as s_2
                val items = f as ArrayList<*>
                // The whole call is skipped while ha.k_2's class is in the set sa.a_2.a_5. Any
                // Throwable raised during the reflective work goes to sa.a_2.a with that class
                // instead of escaping run.
                if (!sa.a_2.a_5.contains(ha.k_2::class.java)) {
                    try {
                        val args = arrayOfNulls<Any>(2)
                        val listenerClass = target.e
                        val interfaces = arrayOf<Class<*>>(listenerClass)
                        // The proxy implements only the interface held in target.e, and every call
                        // on it is routed to a j_2 handler built with the target, the callback and
                        // mode 0. The callback is therefore reached only through that handler.
                        val proxy = Proxy.newProxyInstance(listenerClass.classLoader, interfaces, j_2(target, callback, 0))
                        // The argument array is built so it can be spread: element 0 is what
                        // target.k.a derives from the request and items, and element 1 is the
                        // proxy.
                        args[0] = target.k.a(request, items)
                        args[1] = proxy
                        t_2.v(target.b, target.i, target.d(), *args)
                    } catch (error: Throwable) {
                        sa.a_2.a(ha.k_2::class.java, error)
                    }
                }
            }
            21 -> {
                val target = c as l
                val callback = d as Runnable
                val request = e as s_2
                val items = f as ArrayList<*>
                if (!sa.a_2.a_5.contains(l::class.java)) {
                    try {
                        val listenerClass = target.n
                        val interfaces = arrayOf<Class<*>>(listenerClass)
                        val proxy = Proxy.newProxyInstance(
                            listenerClass.classLoader, interfaces,
                            j_2(target, arrayOf<Any?>(callback), 1)
                        )
                        val params = target.f(request, items)
                        // If target.f yields null, t_2.v is never called, so the proxy and
                        // callback are never handed on.
                        if (params != null) {
                            t_2.v(target.b, target.v, target.d(), params, proxy)
                        }
                    } catch (error: Throwable) {
                        sa.a_2.a(l::class.java, error)
                    }
                }
            }
            22 -> {
                val audioTrack = c as AudioTrack
                val listener = d as wh.d_2?
                val handler = e as Handler
                val config = f as i4.j_2
                try {
                    // Flush and release sit in try, so the notification and counter bookkeeping in
                    // finally still run if either call throws.
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // A notification is posted only when a listener exists and the handler's
                    // looper thread is still alive, since posting to a dead thread could never
                    // deliver it.
                    if (listener != null && handler.looper.thread.isAlive) {
                        handler.post(h4.h_2(7, listener, config))
                    }
                    // The decrement and zero check happen under z_2.l0 so that concurrent releases
                    // cannot both miss or both hit zero. For example, with n0 at 2, the first
                    // release leaves 1, and the second reaches 0, calls shutdown on z_2.m0 and
                    // clears the field.
                    synchronized(z_2.l0) {
                        if (--z_2.n0 == 0) {
                            z_2.m0.shutdown()
                            z_2.m0 = null
                        }
                    }
                }
            }
            23 -> H0.a(c as H0, d as String, e as String, f as String)
            24 -> N0.a(c as N0, d as String, e as String, f as PluginErrorDetails)
            25 -> MMPIdFetcher.a(
                c as MMPProvider, d as ArrayList<*>, e as AtomicInteger,
                f as MMPIdFetcher.AllDoneCallback
            )
            26 -> G6.a(c as G6, d as Context, e as String, f as z6_2)
            27 -> S7.a(c as String, d as S7, e as JSONObject, f as String)
            // This is the last explicit selector; every other value uses the InMobiSdk.a branch
            // below, with slot c as a Context.
            28 -> hd_2.b(c as com.inmobi.media.h_2, d as AdConfig, e as id_2, f as f5_2)
            else -> InMobiSdk.a(c as Context, d as SdkInitializationListener, e as String, f as JSONObject)
        }
    }
}
