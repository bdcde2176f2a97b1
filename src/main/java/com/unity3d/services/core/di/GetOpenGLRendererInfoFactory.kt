/*
 * Returns an AndroidGetOpenGLRendererInfo, typed as GetOpenGLRendererInfo. Its sole dependency,
 * the SessionRepository, is looked up in the ServicesRegistry on every invoke call.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetOpenGLRendererInfo
import kotlin.jvm.functions.Function0

class GetOpenGLRendererInfoFactory(
    private val registry: ServicesRegistry
): Function0<GetOpenGLRendererInfo> {
    override fun invoke(): com.unity3d.ads.core.domain.GetOpenGLRendererInfo {
        return com.unity3d.ads.core.domain.AndroidGetOpenGLRendererInfo(
            registry.resolveService(ServiceKey("", com.unity3d.ads.core.data.repository.SessionRepository::class)) as com.unity3d.ads.core.data.repository.SessionRepository,
        )
    }
}
