/*
 * Supplies SetInitializationState as a CommonSetInitializationState that combines the session
 * repository with SDKPropertiesManager from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonSetInitializationState
import com.unity3d.ads.core.domain.SetInitializationState

import kotlin.jvm.functions.Function0

internal class CommonSetInitializationStateProvider(
    private val registry: ServicesRegistry
) : Function0<SetInitializationState> {
    /**
     * SessionRepository is resolved before SDKPropertiesManager, matching the constructor. Each
     * call creates a new state setter, and the two casts fail with ClassCastException on a
     * mismatched registration.
     */
    override fun invoke(): SetInitializationState {
        return CommonSetInitializationState(
            registry.resolveService(
                ServiceKey("", SessionRepository::class)
            ) as SessionRepository,
            registry.resolveService(
                ServiceKey("", SDKPropertiesManager::class)
            ) as SDKPropertiesManager
        )
    }
}
