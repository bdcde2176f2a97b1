/*
 * Obtains the GMA adapter bridge by wrapping the registered event receiver in a GMAEventSender and
 * reading `bridge` from the GMA instance obtained with that sender.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.scar.CommonScarEventReceiver
import com.unity3d.services.ads.gmascar.GMA
import com.unity3d.services.ads.gmascar.GMAScarAdapterBridge
import com.unity3d.services.ads.gmascar.utils.GMAEventSender
import com.unity3d.services.core.webview.bridge.IEventSender

import kotlin.jvm.functions.Function0

internal class GMAScarAdapterBridgeProvider(
    private val registry: ServicesRegistry
) : Function0<GMAScarAdapterBridge> {
    /**
     * The resolved object is cast to IEventSender, not to CommonScarEventReceiver. This only
     * succeeds if the registered receiver implements IEventSender.
     */
    override fun invoke(): GMAScarAdapterBridge {
        // The receiver registered under CommonScarEventReceiver is used as the event sender
        val sender = GMAEventSender(
            registry.resolveService(
                ServiceKey("", CommonScarEventReceiver::class)
            ) as IEventSender
        )

        // Returns the bridge property of whatever GMA.getInstance yields for this sender.
        return GMA.getInstance(
            sender
        ).bridge
    }
}
