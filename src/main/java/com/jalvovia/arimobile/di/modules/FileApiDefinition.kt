/*
 * Supplies FileApi to Koin by having Retrofit generate an implementation of the interface.
 */
package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.data.files.FileApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object FileApiDefinition : Function2<Scope, DefinitionParameters, FileApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FileApi =
        scope.get<Retrofit>(qualifier = named("retrofitRequest")).create(FileApi::class.java)
}
