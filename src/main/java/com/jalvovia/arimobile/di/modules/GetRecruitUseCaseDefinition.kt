/*
 * Koin definition body that returns a GetRecruitUseCase wrapping the scope's RecruitsService;
 * definition parameters play no part.
 */
package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.domain.usecases.GetRecruitUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object GetRecruitUseCaseDefinition : Function2<Scope, DefinitionParameters, GetRecruitUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetRecruitUseCase {
        // Resolved by type and the "recruitsService" qualifier.
        val recruitsService: RecruitsService = scope.get(named("recruitsService"))
        return GetRecruitUseCase(recruitsService)
    }
}
