/*
 * Supplies UserInfoAPI to Koin as a Retrofit-generated implementation of that interface.
 */
package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.data.auth.UserInfoAPI
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object UserInfoApiDefinition : Function2<Scope, DefinitionParameters, UserInfoAPI> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserInfoAPI =
        scope.get<Retrofit>(qualifier = named("retrofitUserInfo")).create(UserInfoAPI::class.java)
}
