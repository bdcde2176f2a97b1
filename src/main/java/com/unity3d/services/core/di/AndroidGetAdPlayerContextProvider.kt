/*
 * Creates AndroidGetAdPlayerContext from the device-info and session repositories held in
 * ServicesRegistry. Unlike most providers here, it is typed to the concrete class rather than an
 * interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdPlayerContext

import kotlin.jvm.functions.Function0

internal class AndroidGetAdPlayerContextProvider(
    private val registry: ServicesRegistry
) : Function0<AndroidGetAdPlayerContext> {
    /**
     * Resolves DeviceInfoRepository first and then SessionRepository, matching the constructor's
     * parameter order. Each call yields a new instance.
     */
    override fun invoke(): AndroidGetAdPlayerContext {
        return AndroidGetAdPlayerContext(
            registry.resolveService(
                ServiceKey("", DeviceInfoRepository::class)
            ) as DeviceInfoRepository,
            registry.resolveService(
                ServiceKey("", SessionRepository::class)
            ) as SessionRepository
        )
    }
}
