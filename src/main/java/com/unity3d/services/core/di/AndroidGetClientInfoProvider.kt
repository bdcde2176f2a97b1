/*
 * Supplies GetClientInfo by resolving the session and mediation repositories, the OMID, SCAR and
 * offerwall managers and the FId existence data source. It passes all six to AndroidGetClientInfo.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.FIdExistenceDataSource
import com.unity3d.ads.core.data.manager.OfferwallManager
import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.manager.ScarManager
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetClientInfo
import com.unity3d.ads.core.domain.GetClientInfo

import kotlin.jvm.functions.Function0

internal class AndroidGetClientInfoProvider(
    private val registry: ServicesRegistry
) : Function0<GetClientInfo> {
    /**
     * Every invocation performs six registry lookups and constructs a new AndroidGetClientInfo.
     * The argument sequence must track the constructor signature. Reordering two arguments of
     * different types would fail at compile time or at the casts, depending on their declared
     * types.
     */
    override fun invoke(): GetClientInfo {
        return AndroidGetClientInfo(
            registry.resolveService(
                ServiceKey("", SessionRepository::class)
            ) as SessionRepository,
            registry.resolveService(
                ServiceKey("", MediationRepository::class)
            ) as MediationRepository,
            registry.resolveService(
                ServiceKey("", OmidManager::class)
            ) as OmidManager,
            registry.resolveService(
                ServiceKey("", ScarManager::class)
            ) as ScarManager,
            registry.resolveService(
                ServiceKey("", OfferwallManager::class)
            ) as OfferwallManager,
            registry.resolveService(
                ServiceKey("", FIdExistenceDataSource::class)
            ) as FIdExistenceDataSource
        )
    }
}
