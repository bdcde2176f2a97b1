/*
 * Calls UnityAdsModule.scarSignalsCoroutineScope with the same three lookups the offerwall factory
 * uses: ISDKDispatchers, nn.a0_2 under "sdk" and nn.j1_2 under "public_job". The module method
 * decides which nn.c0_2 is returned.
 */
package com.unity3d.services.core.di

import kotlin.jvm.functions.Function0
import nn.c0_2

class ScarSignalsCoroutineScopeFactory(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
): Function0<c0_2> {
    override fun invoke(): nn.c0_2 {
        return moduleInstance.scarSignalsCoroutineScope(
            registry.resolveService(ServiceKey("", com.unity3d.services.core.domain.ISDKDispatchers::class)) as com.unity3d.services.core.domain.ISDKDispatchers,
            registry.resolveService(ServiceKey("sdk", nn.a0_2::class)) as nn.a0_2,
            registry.resolveService(ServiceKey("public_job", nn.j1_2::class)) as nn.j1_2,
        )
    }
}
