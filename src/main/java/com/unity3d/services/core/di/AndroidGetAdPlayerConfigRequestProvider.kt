/*
 * Wraps the resolved GetUniversalRequestForPayLoad in a new AndroidGetAdPlayerConfigRequest
 * whenever the registry asks for a GetAdPlayerConfigRequest.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.functions.Function0

internal class AndroidGetAdPlayerConfigRequestProvider(
    private val registry: ServicesRegistry
) : Function0<GetAdPlayerConfigRequest> {
    /**
     * The single dependency comes from the registry on each call. A wrong registered type fails at
     * the cast.
     */
    override fun invoke(): GetAdPlayerConfigRequest {
        return AndroidGetAdPlayerConfigRequest(
            registry.resolveService(
                ServiceKey("", GetUniversalRequestForPayLoad::class)
            ) as GetUniversalRequestForPayLoad
        )
    }
}
