/*
 * Produces the initialization-completed request builder from the payload wrapper and the
 * device-info repository held in ServicesRegistry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.AndroidGetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.functions.Function0

internal class AndroidGetInitializationCompletedRequestProvider(
    private val registry: ServicesRegistry
) : Function0<GetInitializationCompletedRequest> {
    /**
     * Both lookups use the empty name. GetUniversalRequestForPayLoad is resolved before
     * DeviceInfoRepository, and a new AndroidGetInitializationCompletedRequest is returned each
     * time.
     */
    override fun invoke(): GetInitializationCompletedRequest {
        return AndroidGetInitializationCompletedRequest(
            registry.resolveService(
                ServiceKey("", GetUniversalRequestForPayLoad::class)
            ) as GetUniversalRequestForPayLoad,
            registry.resolveService(
                ServiceKey("", DeviceInfoRepository::class)
            ) as DeviceInfoRepository
        )
    }
}
