/*
 * Produces a GetOperativeEventRequestPolicy from the registry's SessionRepository and exposes it
 * as a GetRequestPolicy. The init and other request policy factories return that same type, so the
 * three differ only in concrete class.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetRequestPolicy
import kotlin.jvm.functions.Function0

class GetOperativeEventRequestPolicyFactory(
    private val registry: ServicesRegistry
): Function0<GetRequestPolicy> {
    override fun invoke(): com.unity3d.ads.core.domain.GetRequestPolicy {
        return com.unity3d.ads.core.domain.GetOperativeEventRequestPolicy(
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.data.repository.SessionRepository::class)) as com.unity3d.ads.core.data.repository.SessionRepository,
        )
    }
}
