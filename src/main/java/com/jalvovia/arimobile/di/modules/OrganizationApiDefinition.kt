/*
 * Supplies OrganizationApi to Koin as a Retrofit-generated implementation of that interface.
 */
package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.data.organization.OrganizationApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object OrganizationApiDefinition : Function2<Scope, DefinitionParameters, OrganizationApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OrganizationApi =
        scope.get<Retrofit>(qualifier = named("retrofitOrganization")).create(OrganizationApi::class.java)
}
