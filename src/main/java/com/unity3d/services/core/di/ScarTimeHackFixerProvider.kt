/*
 * Constructs ScarTimeHackFixer with the SendDiagnosticEvent use case taken from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.scar.ScarTimeHackFixer

import kotlin.jvm.functions.Function0

internal class ScarTimeHackFixerProvider(
    private val registry: ServicesRegistry
) : Function0<ScarTimeHackFixer> {
    /**
     * The diagnostic sender is the fixer's only dependency. A new fixer is returned per call.
     */
    override fun invoke(): ScarTimeHackFixer {
        return ScarTimeHackFixer(
            registry.resolveService(
                ServiceKey("", SendDiagnosticEvent::class)
            ) as SendDiagnosticEvent
        )
    }
}
