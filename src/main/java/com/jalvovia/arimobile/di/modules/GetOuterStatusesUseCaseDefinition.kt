/*
 * Koin definition body that builds a GetOuterStatusesUseCase from the scope's RecruitsService,
 * without reading the definition parameters.
 */
package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.domain.usecases.GetOuterStatusesUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object GetOuterStatusesUseCaseDefinition : Function2<Scope, DefinitionParameters, GetOuterStatusesUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetOuterStatusesUseCase {
        // Resolved by type plus the "recruitsService" qualifier; a missing binding makes Koin
        // throw.
        val recruitsService: RecruitsService = scope.get(named("recruitsService"))
        return GetOuterStatusesUseCase(recruitsService)
    }
}
