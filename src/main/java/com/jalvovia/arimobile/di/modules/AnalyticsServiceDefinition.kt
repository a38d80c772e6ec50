/*
 * Koin definition function that builds an AnalyticsService when invoked with a scope and
 * definition parameters.
 */
package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.service.analytics.AnalyticsService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * AnalyticsService - serviço de analytics
 */
internal object AnalyticsServiceDefinition : Function2<Scope, DefinitionParameters, AnalyticsService> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AnalyticsService {
        // Neither scope nor parameters is read, and every invoke returns a new instance.
        return AnalyticsService()
    }
}
