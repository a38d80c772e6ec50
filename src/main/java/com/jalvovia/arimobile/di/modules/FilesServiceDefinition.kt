package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.data.files.FileApi
import com.jalvovia.arimobile.di.services.FilesService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * FilesService precisa de FileApi
 */
internal object FilesServiceDefinition : Function2<Scope, DefinitionParameters, FilesService> {
    /**
     * FileApi is registered as filesApi, in the plural, and shares the retrofitRequest base URL.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FilesService {
        return FilesService(
            fileApi = scope.get<FileApi>(named("filesApi"))
        )
    }
}
