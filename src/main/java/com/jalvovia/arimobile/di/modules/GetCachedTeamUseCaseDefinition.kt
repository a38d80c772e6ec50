/*
 * Koin definition body that builds a GetCachedTeamUseCase on the scope's UserInfoService and
 * leaves the definition parameters unused.
 */
package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.di.services.UserInfoService
import com.jalvovia.arimobile.domain.usecases.GetCachedTeamUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object GetCachedTeamUseCaseDefinition: Function2<Scope, DefinitionParameters, GetCachedTeamUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetCachedTeamUseCase {
        // The lookup needs a UserInfoService registered with the "userInfoService" qualifier, or
        // Koin throws.
        val userInfoService: UserInfoService = scope.get(named("userInfoService"))
        return GetCachedTeamUseCase(userInfoService)
    }
}
