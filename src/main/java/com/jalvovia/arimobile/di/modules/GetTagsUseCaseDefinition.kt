/*
 * Koin definition body that builds a GetTagsUseCase on the scope's RecruitsService and ignores the
 * definition parameters.
 */
package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.domain.usecases.GetTagsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object GetTagsUseCaseDefinition : Function2<Scope, DefinitionParameters, GetTagsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetTagsUseCase {
        // Resolved by type plus the "recruitsService" qualifier.
        val recruitsService: RecruitsService = scope.get(named("recruitsService"))
        return GetTagsUseCase(recruitsService)
    }
}
