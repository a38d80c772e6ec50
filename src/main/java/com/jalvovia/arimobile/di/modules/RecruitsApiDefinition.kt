/*
 * Supplies RecruitsApi to Koin as a Retrofit-generated implementation of that interface.
 */
package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.data.recruits.RecruitsApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RecruitsApiDefinition : Function2<Scope, DefinitionParameters, RecruitsApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RecruitsApi =
        scope.get<Retrofit>(qualifier = named("retrofitRequest")).create(RecruitsApi::class.java)
}
