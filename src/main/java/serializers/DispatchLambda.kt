/*
 * Bundles many unrelated zero-argument actions into one Function0 class. Each instance holds a
 * payload and a case index, and invoke() casts the payload to the type that case expects before
 * running that case's body. The cases build serial descriptors, read device or system state, wire
 * state flows, clear references, cancel a job and gather VAST tracking URLs. The secondary
 * constructor fixes the case to 20 for tracker collection. Cases share no state: each reads or
 * changes only its own payload, and the index fixed at construction decides what every later call
 * does.
 */
package serializers

import android.app.ApplicationExitInfo
import android.content.Context
import android.os.PowerManager
import android.text.TextUtils

import androidx.activity.b0_2

import bids.BidHolder

import builders.DescriptorBuilders

import com.moloco.sdk.internal.ortb.model.y_2
import com.moloco.sdk.internal.publisher.j0_2
import com.moloco.sdk.internal.publisher.nativead.model.n_2
import com.moloco.sdk.internal.publisher.s0_2
import com.moloco.sdk.internal.services.t_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.f1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.h_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.j_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.k_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.l
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.v_2

import descriptors.ContextualDescriptor
import descriptors.DescriptorImpl
import descriptors.PolymorphicKindTypes
import descriptors.StructureKindTypes

import events.EventRegistry

import flows.CombinedFlow
import flows.SharingStartPolicies
import flows.SignalChannel
import flows.StateScopeLauncher

import hashing.DescriptorHashing

import app.core.TypedHolder

import jobs.Job

import lambdas.DescriptorBuilderLambda

import logging.InternalLoggingConfig

import state.ObservableValue

import sync.LatchHolder

import java.util.UUID

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.k0_2
import kotlin.jvm.internal.q_2

import kotlinx.serialization.descriptors.SerialDescriptor

// Runs the lambda body selected by caseIndex.
class DispatchLambda(
    val payload: Any?,
    val caseIndex: Int,
) : Function0<Any?> {

    /**
     * Ignores owner and stores vast as the payload with case 20, so invoke() collects trackers
     * from it; a null vast gives the empty result.
     */
    constructor(
        owner: v_2,
        vast: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.f_2?
    ) : this(vast, 20)

    /**
     * Each branch casts payload to its own type, so pairing an index with the wrong payload fails
     * with ClassCastException, or later on use for generic casts. Cases with side effects return
     * Unit, and cases that compute a value return it as Any?.
     */
    override fun invoke(): Any? {
        when (caseIndex) {

            0 -> {
                // Builds an open polymorphic descriptor with no element type parameters and lets
                // DescriptorBuilderLambda case 1 fill it from the serializer. It then pairs that
                // descriptor with serializer.baseClass in a ContextualDescriptor.
                val serializer = payload as PolymorphicTypeSerializer
                return ContextualDescriptor(
                    DescriptorBuilders.buildDescriptor(
                        "kotlinx.serialization.Polymorphic",
                        PolymorphicKindTypes.OPEN,
                        arrayOf<SerialDescriptor>(),
                        DescriptorBuilderLambda(serializer, 1)
                    ),
                    serializer.baseClass
                )
            }

            // UUID generation
            1 -> {
                // Each call creates a fresh random value, so two invocations of the same instance
                // give different ids.
                return UUID.randomUUID().toString()
            }

            2 -> {
                // The payload must hold a Context in its value. If no service comes back, the cast
                // to the non-null PowerManager type fails.
                val app = (payload as TypedHolder).value as Context
                return app.getSystemService("power") as PowerManager
            }

            // Debug logging flag from the system properties
            3 -> {
                val debug = payload as InternalLoggingConfig
                val property: String
                try {
                    // Reflection reaches SystemProperties.get(String). Any failure, including a
                    // missing class or a non-String result, leaves logging off and ends the case.
                    val systemPropsClass = Class.forName("android.os.SystemProperties")
                    val getMethod = systemPropsClass.getMethod("get", String::class.java)
                    property = getMethod.invoke(null, "debug.moloco.internal_logging") as String
                } catch (e: Exception) {
                    // SystemProperties may not be reachable
                    debug.enabled = false
                    return Unit
                }
                // enabled stays null for an empty property; if the isEmpty check itself throws,
                // the raw property is used instead.
                var enabled: String? = null
                try {
                    if (!TextUtils.isEmpty(property)) {
                        enabled = property
                    }
                } catch (e: Exception) {
                    enabled = property
                }

                // toBoolean on a nullable string is true only for "true" in any letter case. For
                // example, "TRUE" gives true, while "1" or an empty property gives false.
                debug.enabled = enabled.toBoolean()
                return Unit
            }

            4 -> {
                val visibilityListener = payload as com.moloco.sdk.internal.f_2
                return visibilityListener.a.m()
            }

            5 -> {
                val exitReason = payload as ApplicationExitInfo
                // Hands the exit record to a_2.a and returns whatever that produces.
                return com.moloco.sdk.internal.error.crash.anr.a_2.a(exitReason)
            }

            6 -> {
                val cpmPredictionId = payload as com.moloco.sdk.internal.ilrd.i_2
                // Falls back to a new random UUID when b or its a is null, so each such call
                // returns a different id rather than a stable one.
                return cpmPredictionId.b?.a ?: UUID.randomUUID().toString()
            }

            7 -> {
                val cpmProvider = payload as y_2
                return cpmProvider.d.d
            }

            8 -> {
                val bidHolder = payload as BidHolder
                // The cast throws if the holder carries anything but y_2.
                val cpm = (bidHolder.bid as y_2).c
                // Wraps c in j0_2 only when c is present; a null c yields null instead of a
                // wrapper.
                return if (cpm != null) j0_2(cpm) else null
            }

            9 -> {
                val nativeAd = payload as n_2

                // Combines the four fields with + from left to right, and the result type follows
                // theirs.
                return nativeAd.a + nativeAd.b + nativeAd.c + nativeAd.d
            }

            // Tablet check
            10 -> {
                val application = payload as t_2

                // smallestScreenWidthDp does not change with rotation. A value of 600 gives true,
                // and 599 gives false.
                return application.a.resources.configuration.smallestScreenWidthDp >= 600
            }

            11 -> {
                val useCase = payload as h_2
                return h_2.c(useCase)
            }

            12 -> {
                val certificationStateHolder = payload as j_2
                // Merges i, g.h and a fresh s0_2 through CombinedFlow and passes them to stateIn
                // with scope f, the default start policy and false as the last argument. Each
                // invocation calls stateIn again rather than reusing an earlier result.
                return StateScopeLauncher.stateIn(
                    CombinedFlow(
                        certificationStateHolder.i,
                        certificationStateHolder.g.h,
                        s0_2(3, null, 3)
                    ),
                    certificationStateHolder.f, SharingStartPolicies.DEFAULT, false
                )
            }

            13 -> {
                val stateHolder = payload as m_2
                // Follows the same shape as case 12, with n and l.l() as sources and scope f; only
                // the last s0_2 argument differs.
                return StateScopeLauncher.stateIn(
                    CombinedFlow(
                        stateHolder.n,
                        stateHolder.l.l(),
                        s0_2(3, null, 4)
                    ),
                    stateHolder.f, SharingStartPolicies.DEFAULT, false
                )
            }

            // Cancels the held job and clears it
            14 -> {
                val visibilityObserver = payload as k0_2
                // Checking before cancelling means a second call does nothing, because b is
                // already null after the first.
                if (visibilityObserver.b != null) {
                    (visibilityObserver.b as Job).cancel(null)
                    visibilityObserver.b = null
                }
                return Unit
            }

            // Nulls out player references
            15 -> {
                val streamVideoPlayer =
                    payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.b
                // Only these three fields are cleared; nothing is stopped or released here.
                streamVideoPlayer.c = null
                streamVideoPlayer.d = null
                streamVideoPlayer.e = null
                return Unit
            }

            16 -> {
                val template = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.a_2
                // Uses the same pattern again, over h and e.h in scope c.
                return StateScopeLauncher.stateIn(
                    CombinedFlow(
                        template.h,
                        template.e.h,
                        s0_2(3, null, 5)
                    ),
                    template.c, SharingStartPolicies.DEFAULT, false
                )
            }

            // Groups the events by each name they report
            17 -> {
                val registry = payload as EventRegistry
                val events =
                    registry.events as Set<com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.a_2>
                // A name reported by several events appears several times in fields, but
                // associateWith keeps one key per distinct name, ordered by first appearance. For
                // example, A reporting [x, y] and B reporting [y] gives x to [A] and y to [A, B].
                // The filter calls a() again for every name and event.
                val fields = events.flatMap { it.a() }
                return fields.associateWith { field ->
                    events.filter { it.a().contains(field) }
                }
            }

            18 -> {
                val privacyPolicyListener = payload as Function1<String, Unit>
                // Hands a fixed policy page address to the listener, and nothing else runs.
                privacyPolicyListener.invoke("https://cdn-f.adsmoloco.com/moloco-cdn/advertising-policy.html")
                return Unit
            }

            19 -> {
                val onDismiss = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.k0_2
                // Invokes only the stored callback c; no other state changes.
                onDismiss.c.invoke()
                return Unit
            }

            // Collects the trackers of every creative whose d is null or blank
            20 -> {
                val vast = payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.f_2?

                val errorUrlList = ArrayList<String?>()

                val endUrlList = ArrayList<String?>()

                val impressionUrlList = ArrayList<String?>()

                val linearCreativeTrackers = ArrayList<List<String?>>()
                val companionCreativeTrackers = ArrayList<List<String?>>()

                // A null document yields the same result shape with every list empty, rather than
                // null.
                if (vast == null) {
                    return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.g_2(
                        errorUrlList,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a_2(
                            null,
                            impressionUrlList,
                            endUrlList,
                        ),
                        linearCreativeTrackers,
                        companionCreativeTrackers
                    )
                }

                val creativesByAdSuspend = vast.c
                // Each element of c is one ad's list of creatives. One linear list and one
                // companion list are appended per ad even when empty, so both outer lists end with
                // one entry per ad, in ad order.
                for (vastAds in creativesByAdSuspend) {
                    val linearCreativeTrackersByAd = ArrayList<String?>()
                    val companionCreativeTrackersByAd = ArrayList<String?>()
                    val vastTrackingEvents =
                        vastAds.filter { it.d.isNullOrBlank() }

                    for (vastCreative in vastTrackingEvents) {
                        val creativeType = vastCreative.e
                        when (creativeType) {
                            is l -> {
                                val vastCreativeLinear = creativeType.a

                                // Error, impression and end URLs from all ads go into flat shared
                                // lists, unlike the per-ad tracker lists. Impression and end URLs
                                // are added only when e is non-null.
                                errorUrlList += vastCreativeLinear.d

                                vastCreativeLinear.e?.let { nonNullCreativeLinear ->
                                    impressionUrlList += nonNullCreativeLinear.b
                                    endUrlList += nonNullCreativeLinear.c
                                }

                                linearCreativeTrackersByAd += vastCreativeLinear.f
                            }
                            is k_2 -> {
                                companionCreativeTrackersByAd += creativeType.a
                            }
                            else -> {
                                // Any creative that is neither l nor k_2 ends the whole
                                // collection: the case returns null after this call, and the
                                // partial lists are dropped.
                                com.yandex.varioqub.protobuf.nano.a_2.b()
                                return null
                            }
                        }
                    }

                    linearCreativeTrackers.add(linearCreativeTrackersByAd)
                    companionCreativeTrackers.add(companionCreativeTrackersByAd)
                }

                // The a_2 model gets null first, then the impression URLs and the end URLs, in
                // that order.
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.g_2(
                    errorUrlList,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a_2(
                        null,
                        impressionUrlList,
                        endUrlList,
                    ),
                    linearCreativeTrackers,
                    companionCreativeTrackers
                )
            }

            21 -> {
                val companionStaticAd =
                    payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2

                // Calls k.e with j before passing a_2.a to a, keeping the order as written.
                companionStaticAd.k.e(companionStaticAd.j)
                companionStaticAd.a(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.a_2.a)
                return Unit
            }

            22 -> {
                val observable = payload as ObservableValue<Boolean>

                // Reads the value once at call time, so later changes do not reach this result.
                return observable.value
            }

            23 -> {
                val signalChannel =
                    payload as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.b

                // b runs only while c holds true; otherwise the call does nothing.
                if ((signalChannel.c as SignalChannel<Boolean>).value) {
                    (signalChannel.b as b0_2).invoke()
                }
                return Unit
            }

            24 -> {
                val adShowListener = (payload as f1_2).adShowListener

                // A null listener makes this call do nothing.
                adShowListener?.c()
                return Unit
            }

            25 -> {
                val latchHolder = payload as LatchHolder

                // Blocks the calling thread until await returns, so it must not run on a thread
                // that the latch's release depends on.
                latchHolder.latch.await()
                return Unit
            }

            26 -> {
                val descriptor = payload as DescriptorImpl
                // Both the descriptor and its type parameter descriptors feed the hash.
                return DescriptorHashing.hashCodeOf(
                    descriptor,
                    descriptor.typeParameterDescriptors
                )
            }

            // Builds serial descriptor
            27 -> {
                val serializer = payload as ObjectTypeSerializer

                // Builds an object-kind descriptor named kotlin.Unit with no type parameters, and
                // DescriptorBuilderLambda case 22 supplies its contents from the serializer.
                return DescriptorBuilders.buildDescriptor(
                    "kotlin.Unit", StructureKindTypes.OBJECT, arrayOf<SerialDescriptor>(),
                    DescriptorBuilderLambda(serializer, 22)
                )

            }

            28 -> {
                // Returns the payload unchanged, so this case acts as a supplier of the stored
                // value.
                return payload
            }

            else -> {
                // Every index outside 0 to 28 lands here and needs an array payload; any other
                // payload makes the cast throw.
                return q_2.a(payload as Array<Any?>)
            }
        }
    }
}
