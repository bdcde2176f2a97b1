/*
 * Builds the SCAR use case that fetches signals and sends them. It resolves five collaborators
 * from the shared ServicesRegistry and passes them, in constructor order, to
 * AndroidFetchSignalsAndSendUseCase.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.ScarManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.scar.AndroidFetchSignalsAndSendUseCase
import com.unity3d.ads.core.domain.scar.FetchSignalsAndSendUseCase
import com.unity3d.ads.core.domain.scar.HandleGetTokenRequest

import kotlin.jvm.functions.Function0

import nn.c0_2

internal class AndroidFetchSignalsAndSendUseCaseProvider(
    private val registry: ServicesRegistry
) : Function0<FetchSignalsAndSendUseCase> {
    /**
     * Builds a new AndroidFetchSignalsAndSendUseCase on every call. Only the c0_2 argument is
     * looked up under the "scar_scope" name. The other four are keyed by their type with an empty
     * name. Kotlin evaluates the arguments left to right, so the registry sees the lookups in the
     * order written. Any `as` cast throws ClassCastException if the resolved object has another
     * type.
     */
    override fun invoke(): FetchSignalsAndSendUseCase {
        return AndroidFetchSignalsAndSendUseCase(
            registry.resolveService(
                ServiceKey("scar_scope", c0_2::class)
            ) as c0_2,
            registry.resolveService(
                ServiceKey("", SessionRepository::class)
            ) as SessionRepository,
            registry.resolveService(
                ServiceKey("", ScarManager::class)
            ) as ScarManager,
            registry.resolveService(
                ServiceKey("", HandleGetTokenRequest::class)
            ) as HandleGetTokenRequest,
            registry.resolveService(
                ServiceKey("", SendDiagnosticEvent::class)
            ) as SendDiagnosticEvent
        )
    }
}
