/*
 * Koin definition body that creates a DeleteRecruitUseCase backed by the scope's RecruitsService;
 * whatever parameters Koin passes are not read.
 */
package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.domain.usecases.DeleteRecruitUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object DeleteRecruitUseCaseDefinition : Function2<Scope, DefinitionParameters, DeleteRecruitUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteRecruitUseCase {
        // The type and the "recruitsService" qualifier together select the registered service.
        val recruitsService: RecruitsService = scope.get(named("recruitsService"))
        return DeleteRecruitUseCase(recruitsService)
    }
}
