/*
 * Koin definition body that constructs a GetPositionsUseCase on the scope's RecruitsService and
 * ignores the definition parameters.
 */
package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.domain.usecases.GetPositionsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object GetPositionsUseCaseDefinition : Function2<Scope, DefinitionParameters, GetPositionsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetPositionsUseCase {
        // The "recruitsService" qualifier must match the service's registration.
        val recruitsService: RecruitsService = scope.get(named("recruitsService"))
        return GetPositionsUseCase(recruitsService)
    }
}
