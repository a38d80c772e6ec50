/*
 * Koin definition body that creates a GetNoteUseCase over the scope's RecruitsService; the
 * definition parameters are ignored.
 */
package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.domain.usecases.GetNoteUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object GetNoteUseCaseDefinition : Function2<Scope, DefinitionParameters, GetNoteUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetNoteUseCase {
        // Needs a RecruitsService bound under the "recruitsService" qualifier.
        val recruitsService: RecruitsService = scope.get(named("recruitsService"))
        return GetNoteUseCase(recruitsService)
    }
}
