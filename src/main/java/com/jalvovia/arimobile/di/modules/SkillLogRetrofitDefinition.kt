/*
 * Provides a Retrofit to Koin, built by createSkillLogClient with the same
 * "accessTokenInterceptor" Interceptor that the request and organization definitions fetch.
 */
package com.jalvovia.arimobile.di.modules

import okhttp3.Interceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object SkillLogRetrofitDefinition : Function2<Scope, DefinitionParameters, Retrofit> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Retrofit =
        createSkillLogClient(scope.get<Interceptor>(qualifier = named("accessTokenInterceptor")))
}
