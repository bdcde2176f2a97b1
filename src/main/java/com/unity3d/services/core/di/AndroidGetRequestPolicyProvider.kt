/*
 * Exposes AndroidGetAdRequestPolicy as the GetRequestPolicy implementation, built from the
 * registry's SessionRepository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

import kotlin.jvm.functions.Function0

internal class AndroidGetRequestPolicyProvider(
    private val registry: ServicesRegistry
) : Function0<GetRequestPolicy> {
    /**
     * The session repository is the policy's only input. Each call constructs a new policy object.
     */
    override fun invoke(): GetRequestPolicy {
        return AndroidGetAdRequestPolicy(
            registry.resolveService(
                ServiceKey("", SessionRepository::class)
            ) as SessionRepository
        )
    }
}
