/*
 * Creates the SCAR manager by combining the common SCAR event receiver, the GMA adapter bridge and
 * ScarTimeHackFixer, all resolved from ServicesRegistry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.AndroidScarManager
import com.unity3d.ads.core.data.manager.ScarManager
import com.unity3d.ads.core.domain.scar.CommonScarEventReceiver
import com.unity3d.ads.core.domain.scar.ScarTimeHackFixer
import com.unity3d.services.ads.gmascar.GMAScarAdapterBridge

import kotlin.jvm.functions.Function0

internal class AndroidScarManagerProvider(
    private val registry: ServicesRegistry
) : Function0<ScarManager> {
    /**
     * Resolution order is receiver, bridge, then fixer. The bridge's own provider also resolves
     * CommonScarEventReceiver, so the registry is asked for that type from two places here.
     */
    override fun invoke(): ScarManager {
        return AndroidScarManager(
            registry.resolveService(
                ServiceKey("", CommonScarEventReceiver::class)
            ) as CommonScarEventReceiver,
            registry.resolveService(
                ServiceKey("", GMAScarAdapterBridge::class)
            ) as GMAScarAdapterBridge,
            registry.resolveService(
                ServiceKey("", ScarTimeHackFixer::class)
            ) as ScarTimeHackFixer
        )
    }
}
