/*
 * Wraps the registry's SessionRepository in a GetInitRequestPolicy and returns it as the
 * GetRequestPolicy interface, the same return type two other policy factories here use.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetRequestPolicy
import kotlin.jvm.functions.Function0

class GetInitRequestPolicyFactory(
    private val registry: ServicesRegistry
): Function0<GetRequestPolicy> {
    override fun invoke(): com.unity3d.ads.core.domain.GetRequestPolicy {
        return com.unity3d.ads.core.domain.GetInitRequestPolicy(
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.data.repository.SessionRepository::class)) as com.unity3d.ads.core.data.repository.SessionRepository,
        )
    }
}
