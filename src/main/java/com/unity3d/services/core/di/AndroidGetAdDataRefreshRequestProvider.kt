/*
 * Assembles the ad-data refresh request builder. It fetches the payload-wrapping use case and the
 * session, device-info and campaign repositories from ServicesRegistry, then hands them to
 * AndroidGetAdDataRefreshRequest.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.functions.Function0

internal class AndroidGetAdDataRefreshRequestProvider(
    private val registry: ServicesRegistry
) : Function0<GetAdDataRefreshRequest> {
    /**
     * Each call constructs a fresh AndroidGetAdDataRefreshRequest. All four lookups use an empty
     * name with their own type. The argument order must match the constructor's parameter order,
     * because the casts only check type and these four types all differ.
     */
    override fun invoke(): GetAdDataRefreshRequest {
        return AndroidGetAdDataRefreshRequest(
            registry.resolveService(
                ServiceKey("", GetUniversalRequestForPayLoad::class)
            ) as GetUniversalRequestForPayLoad,
            registry.resolveService(
                ServiceKey("", SessionRepository::class)
            ) as SessionRepository,
            registry.resolveService(
                ServiceKey("", DeviceInfoRepository::class)
            ) as DeviceInfoRepository,
            registry.resolveService(
                ServiceKey("", CampaignRepository::class)
            ) as CampaignRepository
        )
    }
}
