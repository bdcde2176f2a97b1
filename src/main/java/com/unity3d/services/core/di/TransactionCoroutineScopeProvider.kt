/*
 * Produces a c0_2 through UnityAdsModule.transactionCoroutineScope. It receives the same three
 * inputs as the token provider, taken from the registry under the same keys.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlin.jvm.functions.Function0

import nn.a0_2
import nn.c0_2
import nn.j1_2

internal class TransactionCoroutineScopeProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
) : Function0<c0_2> {
    /**
     * ISDKDispatchers uses the empty name, while the a0_2 and j1_2 lookups depend on the "sdk" and
     * "public_job" names. Changing either name alters which registration the module receives.
     */
    override fun invoke(): c0_2 {
        return moduleInstance.transactionCoroutineScope(
            registry.resolveService(
                ServiceKey("", ISDKDispatchers::class)
            ) as ISDKDispatchers,
            registry.resolveService(
                ServiceKey("sdk", a0_2::class)
            ) as a0_2,
            registry.resolveService(
                ServiceKey("public_job", j1_2::class)
            ) as j1_2
        )
    }
}
