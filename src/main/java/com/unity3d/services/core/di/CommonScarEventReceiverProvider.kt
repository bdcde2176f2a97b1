/*
 * Builds CommonScarEventReceiver around the c0_2 registered under the "scar_scope" name.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.scar.CommonScarEventReceiver

import kotlin.jvm.functions.Function0

import nn.c0_2

internal class CommonScarEventReceiverProvider(
    private val registry: ServicesRegistry
) : Function0<CommonScarEventReceiver> {
    /**
     * Only the "scar_scope" entry is requested, not one under the empty name.
     */
    override fun invoke(): CommonScarEventReceiver {
        return CommonScarEventReceiver(
            registry.resolveService(
                ServiceKey("scar_scope", c0_2::class)
            ) as c0_2
        )
    }
}
