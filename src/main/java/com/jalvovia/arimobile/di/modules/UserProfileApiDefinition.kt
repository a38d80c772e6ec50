/*
 * Supplies UserProfileApi to Koin as a Retrofit-generated implementation of that interface.
 */
package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.data.user.UserProfileApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object UserProfileApiDefinition : Function2<Scope, DefinitionParameters, UserProfileApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserProfileApi =
        scope.get<Retrofit>(qualifier = named("retrofitOrganization")).create(UserProfileApi::class.java)
}
