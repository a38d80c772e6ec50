/*
 * Koin definition body that wraps the scope's FilesService in a new DeleteFileUseCase on each
 * invocation; the definition parameters go unused.
 */
package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.di.services.FilesService
import com.jalvovia.arimobile.domain.usecases.DeleteFileUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object DeleteFileUseCaseDefinition : Function2<Scope, DefinitionParameters, DeleteFileUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteFileUseCase {
        // The "filesService" qualifier must match the name the service was registered under.
        val fileService: FilesService = scope.get(named("filesService"))
        return DeleteFileUseCase(fileService)
    }
}
