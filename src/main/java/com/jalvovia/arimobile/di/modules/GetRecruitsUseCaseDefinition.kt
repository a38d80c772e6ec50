/*
 * Koin definition body that builds a GetRecruitsUseCase from the scope's RecruitsService and
 * passes no definition parameters through.
 */
package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.domain.usecases.GetRecruitsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object GetRecruitsUseCaseDefinition : Function2<Scope, DefinitionParameters, GetRecruitsUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetRecruitsUseCase {
        // Koin throws here unless a RecruitsService is registered under "recruitsService".
        val recruitsService: RecruitsService = scope.get(named("recruitsService"))
        return GetRecruitsUseCase(recruitsService)
    }
}
