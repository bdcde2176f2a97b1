/*
 * Builds AndroidHandleGatewayUniversalResponse from the registry's SessionRepository and
 * DeviceInfoRepository, passed in the constructor's order. If either resolved value has the wrong
 * type, its cast throws and no handler is created.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse
import kotlin.jvm.functions.Function0

class HandleGatewayUniversalResponseFactory(
    private val registry: ServicesRegistry
): Function0<HandleGatewayUniversalResponse> {
    override fun invoke(): com.unity3d.ads.core.domain.HandleGatewayUniversalResponse {
        return com.unity3d.ads.core.domain.AndroidHandleGatewayUniversalResponse(
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.data.repository.SessionRepository::class)) as com.unity3d.ads.core.data.repository.SessionRepository,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.data.repository.DeviceInfoRepository::class)) as com.unity3d.ads.core.data.repository.DeviceInfoRepository,
        )
    }
}
