/*
 * Builds the main ad request use case. It gathers six registry entries: the payload wrapper, the
 * session, device-info and campaign repositories, the webview configuration source and the TCF
 * repository. It then constructs AndroidGetAdRequest from them.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import com.unity3d.ads.core.domain.AndroidGetAdRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

import kotlin.jvm.functions.Function0

internal class AndroidGetAdRequestProvider(
    private val registry: ServicesRegistry
) : Function0<GetAdRequest> {
    /**
     * All six dependencies are looked up with the empty name and their own class, in the order the
     * AndroidGetAdRequest constructor expects. A new request builder is produced per invocation. A
     * mismatched registration surfaces as a ClassCastException from the matching `as` cast, not as
     * a null.
     */
    override fun invoke(): GetAdRequest {
        return AndroidGetAdRequest(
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
            ) as CampaignRepository,
            registry.resolveService(
                ServiceKey("", WebviewConfigurationDataSource::class)
            ) as WebviewConfigurationDataSource,
            registry.resolveService(
                ServiceKey("", TcfRepository::class)
            ) as TcfRepository
        )
    }
}
