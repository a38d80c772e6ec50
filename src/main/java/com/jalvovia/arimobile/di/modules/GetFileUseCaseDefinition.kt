/*
 * Koin definition body that hands the scope's FilesService to a new GetFileUseCase on each
 * invocation and ignores the parameters.
 */
package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.di.services.FilesService
import com.jalvovia.arimobile.domain.usecases.GetFileUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object GetFileUseCaseDefinition : Function2<Scope, DefinitionParameters, GetFileUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetFileUseCase {
        // Fetched by type and the "filesService" qualifier.
        val filesService: FilesService = scope.get(named("filesService"))
        return GetFileUseCase(filesService)
    }
}
