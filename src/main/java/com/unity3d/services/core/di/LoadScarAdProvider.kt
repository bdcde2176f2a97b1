/*
 * Builds LoadScarAd on top of the ScarManager resolved from ServicesRegistry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.ScarManager
import com.unity3d.ads.core.domain.scar.LoadScarAd

import kotlin.jvm.functions.Function0

internal class LoadScarAdProvider(
    private val registry: ServicesRegistry
) : Function0<LoadScarAd> {
    /**
     * Each invocation resolves the manager again and wraps it in a new LoadScarAd.
     */
    override fun invoke(): LoadScarAd {
        return LoadScarAd(
            registry.resolveService(
                ServiceKey("", ScarManager::class)
            ) as ScarManager
        )
    }
}
