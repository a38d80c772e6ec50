package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.data.organization.OrganizationApi
import com.jalvovia.arimobile.di.services.OrganizationService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * OrganizationService precisa de OrganizationApi
 */
internal object OrganizationServiceDefinition : Function2<Scope, DefinitionParameters, OrganizationService> {
    /**
     * It is looked up as organizationService, the name under which mNetworkModule
     * registers OrganizationApi, so both must stay in step.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OrganizationService {
        return OrganizationService(
            organizationApi = scope.get<OrganizationApi>(named("organizationService"))
        )
    }
}
