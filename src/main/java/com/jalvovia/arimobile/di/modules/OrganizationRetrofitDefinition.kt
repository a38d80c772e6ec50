/*
 * Provides a Retrofit to Koin, built by createOrganizationClient around an Interceptor fetched
 * from the scope.
 */
package com.jalvovia.arimobile.di.modules

import okhttp3.Interceptor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object OrganizationRetrofitDefinition : Function2<Scope, DefinitionParameters, Retrofit> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Retrofit =
        createOrganizationClient(scope.get<Interceptor>(qualifier = named("accessTokenInterceptor")))
}
