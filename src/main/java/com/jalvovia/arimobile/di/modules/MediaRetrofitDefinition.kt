/*
 * Provides a Retrofit to Koin, built by createMediaClient with nothing looked up from the scope.
 */
package com.jalvovia.arimobile.di.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object MediaRetrofitDefinition : Function2<Scope, DefinitionParameters, Retrofit> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Retrofit = createMediaClient()
}
