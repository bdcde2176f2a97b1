/*
 * Builds CommonGetWebViewBridgeUseCase from two registry services: the nn.y_2 stored under the
 * name "default_dispatcher" and SendDiagnosticEvent. InitializeBoldSDKFactory uses that same named
 * key for its nn.y_2 argument.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import kotlin.jvm.functions.Function0

class GetWebViewBridgeUseCaseFactory(
    private val registry: ServicesRegistry
): Function0<GetWebViewBridgeUseCase> {
    override fun invoke(): com.unity3d.ads.core.domain.GetWebViewBridgeUseCase {
        return com.unity3d.ads.core.domain.CommonGetWebViewBridgeUseCase(
            registry.resolveService(ServiceKey("default_dispatcher", nn.y_2::class)) as nn.y_2,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.domain.SendDiagnosticEvent::class)) as com.unity3d.ads.core.domain.SendDiagnosticEvent,
        )
    }
}
