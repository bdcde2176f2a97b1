/*
 * Builds AndroidGetInitializationRequest and returns it typed as GetInitializationRequest, passing
 * two services looked up in the ServicesRegistry when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetInitializationRequest
import kotlin.jvm.functions.Function0

class GetInitializationRequestFactory(
    private val registry: ServicesRegistry
): Function0<GetInitializationRequest> {
    override fun invoke(): com.unity3d.ads.core.domain.GetInitializationRequest {
        // GetUniversalRequestForPayLoad is also what GetPrivacyUpdateRequestFactory requests, and
        // GetUniversalRequestForPayLoadFactory builds an implementation of it from
        // GetUniversalRequestSharedData.
        return com.unity3d.ads.core.domain.AndroidGetInitializationRequest(
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.domain.GetInitializationRequestPayload::class)) as com.unity3d.ads.core.domain.GetInitializationRequestPayload,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad::class)) as com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad,
        )
    }
}
