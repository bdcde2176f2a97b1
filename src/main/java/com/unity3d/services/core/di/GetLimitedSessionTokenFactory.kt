/*
 * Builds AndroidGetLimitedSessionToken from three registry services: the device info, session and
 * mediation repositories. The registry reference is the only state kept, and invoke does one
 * lookup per argument in constructor order.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetLimitedSessionToken
import kotlin.jvm.functions.Function0

class GetLimitedSessionTokenFactory(
    private val registry: ServicesRegistry
): Function0<GetLimitedSessionToken> {
    override fun invoke(): com.unity3d.ads.core.domain.GetLimitedSessionToken {
        // GetLimitedSessionToken is one of the services GetUniversalRequestSharedDataFactory asks
        // the registry for.
        return com.unity3d.ads.core.domain.AndroidGetLimitedSessionToken(
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.data.repository.DeviceInfoRepository::class)) as com.unity3d.ads.core.data.repository.DeviceInfoRepository,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.data.repository.SessionRepository::class)) as com.unity3d.ads.core.data.repository.SessionRepository,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.data.repository.MediationRepository::class)) as com.unity3d.ads.core.data.repository.MediationRepository,
        )
    }
}
