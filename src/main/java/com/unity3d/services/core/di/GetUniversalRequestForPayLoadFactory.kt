/*
 * Builds AndroidGetUniversalRequestForPayLoad, typed as GetUniversalRequestForPayLoad, from the
 * registry's GetUniversalRequestSharedData. GetUniversalRequestSharedDataFactory builds an
 * implementation of that interface from five more services.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import kotlin.jvm.functions.Function0

class GetUniversalRequestForPayLoadFactory(
    private val registry: ServicesRegistry
): Function0<GetUniversalRequestForPayLoad> {
    override fun invoke(): com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad {
        return com.unity3d.ads.core.domain.AndroidGetUniversalRequestForPayLoad(
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.domain.GetUniversalRequestSharedData::class)) as com.unity3d.ads.core.domain.GetUniversalRequestSharedData,
        )
    }
}
