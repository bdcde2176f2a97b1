/*
 * Builds AndroidInitializeBoldSDK, the widest constructor among these factories, from seventeen
 * registry services. It asks for interfaces that other factories here build implementations of:
 * GetInitializationRequest, HandleGatewayInitializationResponse and a GetRequestPolicy. It also
 * takes storage, configuration, diagnostics, gateway client and focus-counter services. invoke
 * resolves them one after another, so every one must resolve before the object can exist.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.InitializeBoldSDK
import kotlin.jvm.functions.Function0

/**
 * Holds only the ServicesRegistry and caches no result, so each invoke call constructs a new
 * AndroidInitializeBoldSDK.
 */
class InitializeBoldSDKFactory(
    private val registry: ServicesRegistry
): Function0<InitializeBoldSDK> {
    override fun invoke(): com.unity3d.ads.core.domain.InitializeBoldSDK {
        // Two keys are named: "default_dispatcher" for the nn.y_2 and "init_req" for
        // GetRequestPolicy. The name matters because three factories in this package return
        // GetRequestPolicy. AndroidHandleFocusCounters is requested by its concrete class rather
        // than by an interface.
        return com.unity3d.ads.core.domain.AndroidInitializeBoldSDK(
            registry.resolveService(ServiceKey("default_dispatcher", nn.y_2::class)) as nn.y_2,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.domain.om.InitializeOMSDK::class)) as com.unity3d.ads.core.domain.om.InitializeOMSDK,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.domain.GetInitializationRequest::class)) as com.unity3d.ads.core.domain.GetInitializationRequest,
            registry.resolveService(ServiceKey("init_req", com.unity3d.ads.core.domain.GetRequestPolicy::class)) as com.unity3d.ads.core.domain.GetRequestPolicy,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.domain.CleanAssets::class)) as com.unity3d.ads.core.domain.CleanAssets,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.domain.HandleGatewayInitializationResponse::class)) as com.unity3d.ads.core.domain.HandleGatewayInitializationResponse,
            registry.resolveService(ServiceKey("", com.unity3d.ads.gatewayclient.GatewayClient::class)) as com.unity3d.ads.gatewayclient.GatewayClient,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.data.repository.SessionRepository::class)) as com.unity3d.ads.core.data.repository.SessionRepository,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.domain.events.EventObservers::class)) as com.unity3d.ads.core.domain.events.EventObservers,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.domain.TriggerInitializeListener::class)) as com.unity3d.ads.core.domain.TriggerInitializeListener,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.domain.SendDiagnosticEvent::class)) as com.unity3d.ads.core.domain.SendDiagnosticEvent,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.data.repository.DiagnosticEventRepository::class)) as com.unity3d.ads.core.data.repository.DiagnosticEventRepository,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.data.manager.StorageManager::class)) as com.unity3d.ads.core.data.manager.StorageManager,
            registry.resolveService(ServiceKey("", com.unity3d.services.core.configuration.ConfigurationReader::class)) as com.unity3d.services.core.configuration.ConfigurationReader,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.data.manager.SDKPropertiesManager::class)) as com.unity3d.ads.core.data.manager.SDKPropertiesManager,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.domain.GetGameId::class)) as com.unity3d.ads.core.domain.GetGameId,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.domain.AndroidHandleFocusCounters::class)) as com.unity3d.ads.core.domain.AndroidHandleFocusCounters,
        )
    }
}
