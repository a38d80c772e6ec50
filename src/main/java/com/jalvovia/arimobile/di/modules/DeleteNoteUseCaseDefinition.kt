/*
 * Koin definition body that builds a DeleteNoteUseCase from the scope's RecruitsService and
 * ignores the definition parameters.
 */
package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.domain.usecases.DeleteNoteUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object DeleteNoteUseCaseDefinition : Function2<Scope, DefinitionParameters, DeleteNoteUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteNoteUseCase {
        // Resolution fails with a Koin error unless a RecruitsService exists under the
        // "recruitsService" qualifier.
        val recruitsService: RecruitsService = scope.get(named("recruitsService"))
        return DeleteNoteUseCase(recruitsService)
    }
}
