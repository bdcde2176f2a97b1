/*
 * Creates AndroidHandleGatewayInitializationResponse from four services: a
 * TransactionEventManager, a TriggerInitializationCompletedRequest, the SessionRepository and an
 * nn.c0_2 resolved under the name "init_scope". Every argument is fetched from the
 * ServicesRegistry at invoke time and cast to its parameter type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import kotlin.jvm.functions.Function0

class HandleGatewayInitializationResponseFactory(
    private val registry: ServicesRegistry
): Function0<HandleGatewayInitializationResponse> {
    override fun invoke(): com.unity3d.ads.core.domain.HandleGatewayInitializationResponse {
        // Only the last lookup names its key "init_scope". The two signals scope factories here
        // also return nn.c0_2 values, so the name is part of the key that picks this entry.
        return com.unity3d.ads.core.domain.AndroidHandleGatewayInitializationResponse(
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.data.manager.TransactionEventManager::class)) as com.unity3d.ads.core.data.manager.TransactionEventManager,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest::class)) as com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.data.repository.SessionRepository::class)) as com.unity3d.ads.core.data.repository.SessionRepository,
            registry.resolveService(ServiceKey("init_scope", nn.c0_2::class)) as nn.c0_2,
        )
    }
}
