/*
 * Builds a GetCachedAsset from three services it asks the ServicesRegistry for: the
 * CacheRepository, the Android Context and CacheWebViewAssets. The lookups happen each time invoke
 * is called.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetCachedAsset
import kotlin.jvm.functions.Function0

class GetCachedAssetFactory(
    private val registry: ServicesRegistry
): Function0<GetCachedAsset> {
    override fun invoke(): com.unity3d.ads.core.domain.GetCachedAsset {
        // Arguments follow the constructor's order. A resolved value of another type makes its
        // cast throw, and then nothing is built.
        return com.unity3d.ads.core.domain.GetCachedAsset(
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.data.repository.CacheRepository::class)) as com.unity3d.ads.core.data.repository.CacheRepository,
            registry.resolveService(ServiceKey("", android.content.Context::class)) as android.content.Context,
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.domain.CacheWebViewAssets::class)) as com.unity3d.ads.core.domain.CacheWebViewAssets,
        )
    }
}
