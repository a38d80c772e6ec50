/*
 * Provides a Retrofit to Koin, built by createRequestClient around an Interceptor fetched from the
 * scope.
 */
package com.jalvovia.arimobile.di.modules

import okhttp3.Interceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object RequestRetrofitDefinition : Function2<Scope, DefinitionParameters, Retrofit> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Retrofit =
        createRequestClient(scope.get<Interceptor>(qualifier = named("accessTokenInterceptor")))
}
