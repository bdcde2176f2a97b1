/*
 * Creates a GetLatestWebViewConfiguration around the registry's WebviewConfigurationDataSource.
 * The factory keeps only the registry reference and does the lookup on each invoke call.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration
import kotlin.jvm.functions.Function0

class GetLatestWebViewConfigurationFactory(
    private val registry: ServicesRegistry
): Function0<GetLatestWebViewConfiguration> {
    override fun invoke(): com.unity3d.ads.core.domain.GetLatestWebViewConfiguration {
        return com.unity3d.ads.core.domain.GetLatestWebViewConfiguration(
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource::class)) as com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource,
        )
    }
}
