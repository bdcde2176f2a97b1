/*
 * Wires the handler for SCAR token requests. It resolves the payload wrapper, the HB token event
 * request builder, a request policy and the GatewayClient, and combines them in
 * HandleAndroidGetTokenRequest.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.scar.GetHbTokenEventRequest
import com.unity3d.ads.core.domain.scar.HandleAndroidGetTokenRequest
import com.unity3d.ads.core.domain.scar.HandleGetTokenRequest
import com.unity3d.ads.gatewayclient.GatewayClient

import kotlin.jvm.functions.Function0

internal class AndroidGetTokenRequestProvider(
    private val registry: ServicesRegistry
) : Function0<HandleGetTokenRequest> {
    /**
     * The GetRequestPolicy is fetched under the "other_req" name, so changing that name would bind
     * a different registration or none at all. The other three dependencies use the empty name
     * with their type. A new handler is built on each call.
     */
    override fun invoke(): HandleGetTokenRequest {
        return HandleAndroidGetTokenRequest(
            registry.resolveService(
                ServiceKey("", GetUniversalRequestForPayLoad::class)
            ) as GetUniversalRequestForPayLoad,
            registry.resolveService(
                ServiceKey("", GetHbTokenEventRequest::class)
            ) as GetHbTokenEventRequest,
            registry.resolveService(
                ServiceKey("other_req", GetRequestPolicy::class)
            ) as GetRequestPolicy,
            registry.resolveService(
                ServiceKey("", GatewayClient::class)
            ) as GatewayClient
        )
    }
}
