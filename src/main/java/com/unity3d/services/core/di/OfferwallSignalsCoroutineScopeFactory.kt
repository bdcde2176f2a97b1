/*
 * Delegates construction to UnityAdsModule.offerwallSignalsCoroutineScope and returns its nn.c0_2
 * result. From the registry it passes ISDKDispatchers, an nn.a0_2 named "sdk" and an nn.j1_2 named
 * "public_job".
 */
package com.unity3d.services.core.di

import kotlin.jvm.functions.Function0
import nn.c0_2

class OfferwallSignalsCoroutineScopeFactory(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
): Function0<c0_2> {
    override fun invoke(): nn.c0_2 {
        return moduleInstance.offerwallSignalsCoroutineScope(
            registry.resolveService(ServiceKey("", com.unity3d.services.core.domain.ISDKDispatchers::class)) as com.unity3d.services.core.domain.ISDKDispatchers,
            registry.resolveService(ServiceKey("sdk", nn.a0_2::class)) as nn.a0_2,
            registry.resolveService(ServiceKey("public_job", nn.j1_2::class)) as nn.j1_2,
        )
    }
}
