/*
 * Produces a c0_2 by delegating to UnityAdsModule.getTokenCoroutineScope. It passes three registry
 * entries: ISDKDispatchers, the a0_2 named "sdk" and the j1_2 named "public_job".
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlin.jvm.functions.Function0

import nn.a0_2
import nn.c0_2
import nn.j1_2

internal class TokenCoroutineScopeProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
) : Function0<c0_2> {
    /**
     * The module, not this provider, builds the result. The provider only resolves the inputs in
     * dispatcher, a0_2, j1_2 order and forwards them.
     */
    override fun invoke(): c0_2 {
        return moduleInstance.getTokenCoroutineScope(
            registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
            registry.resolveService(
                ServiceKey("sdk", a0_2::class)
            ) as a0_2,
            registry.resolveService(ServiceKey("public_job", j1_2::class)) as j1_2
        )
    }
}
