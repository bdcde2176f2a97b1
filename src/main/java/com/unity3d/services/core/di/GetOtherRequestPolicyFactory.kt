/*
 * Wraps the SessionRepository from the ServicesRegistry in a GetOtherRequestPolicy and hands it
 * back as a GetRequestPolicy. Nothing but the registry reference is kept between calls.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetRequestPolicy
import kotlin.jvm.functions.Function0

class GetOtherRequestPolicyFactory(
    private val registry: ServicesRegistry
): Function0<GetRequestPolicy> {
    override fun invoke(): com.unity3d.ads.core.domain.GetRequestPolicy {
        return com.unity3d.ads.core.domain.GetOtherRequestPolicy(
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.data.repository.SessionRepository::class)) as com.unity3d.ads.core.data.repository.SessionRepository,
        )
    }
}
