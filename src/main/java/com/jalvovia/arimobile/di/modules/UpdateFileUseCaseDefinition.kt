/*
 * Koin definition body that wraps the scope's FilesService in a new UpdateFileUseCase on each
 * invocation; parameters go unused.
 */
package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.di.services.FilesService
import com.jalvovia.arimobile.domain.usecases.UpdateFileUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object UpdateFileUseCaseDefinition : Function2<Scope, DefinitionParameters, UpdateFileUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdateFileUseCase {
        // A FilesService must be bound under the "filesService" qualifier, or Koin throws.
        val filesService: FilesService = scope.get(named("filesService"))
        return UpdateFileUseCase(filesService)
    }
}
