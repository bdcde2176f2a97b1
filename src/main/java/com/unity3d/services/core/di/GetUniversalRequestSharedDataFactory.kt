/*
 * Assembles AndroidGetUniversalRequestSharedData from five registry services: shared-data
 * timestamps, session, device info, limited session token and developer consent. It sits at the
 * bottom of a chain in this package. GetUniversalRequestForPayLoadFactory asks the registry for
 * GetUniversalRequestSharedData, and GetPrivacyUpdateRequestFactory and
 * GetInitializationRequestFactory ask for GetUniversalRequestForPayLoad.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetUniversalRequestSharedData
import kotlin.jvm.functions.Function0

class GetUniversalRequestSharedDataFactory(
    private val registry: ServicesRegistry
): Function0<GetUniversalRequestSharedData> {
    override fun invoke(): com.unity3d.ads.core.domain.GetUniversalRequestSharedData {
        // Lookups run top to bottom. A failing lookup or cast stops construction before the later
        // services are requested.
        return com.unity3d.ads.core.domain.AndroidGetUniversalRequestSharedData(
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.domain.GetSharedDataTimestamps::class)) as com.unity3d.ads.core.domain.GetSharedDataTimestamps,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.data.repository.SessionRepository::class)) as com.unity3d.ads.core.data.repository.SessionRepository,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.data.repository.DeviceInfoRepository::class)) as com.unity3d.ads.core.data.repository.DeviceInfoRepository,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.domain.GetLimitedSessionToken::class)) as com.unity3d.ads.core.domain.GetLimitedSessionToken,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.data.repository.DeveloperConsentRepository::class)) as com.unity3d.ads.core.data.repository.DeveloperConsentRepository,
        )
    }
}
