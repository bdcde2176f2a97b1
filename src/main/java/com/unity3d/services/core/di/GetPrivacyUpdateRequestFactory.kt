/*
 * Constructs a GetPrivacyUpdateRequest whose only input is the registry's
 * GetUniversalRequestForPayLoad. GetInitializationRequestFactory passes that same dependency to
 * AndroidGetInitializationRequest.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import kotlin.jvm.functions.Function0

class GetPrivacyUpdateRequestFactory(
    private val registry: ServicesRegistry
): Function0<GetPrivacyUpdateRequest> {
    override fun invoke(): com.unity3d.ads.core.domain.GetPrivacyUpdateRequest {
        return com.unity3d.ads.core.domain.GetPrivacyUpdateRequest(
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad::class)) as com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad,
        )
    }
}
