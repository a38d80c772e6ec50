/*
 * Koin definition body that resolves two services from the scope, a SkillLogService and a
 * UserInfoService, and passes them in that order to a new GetSkillLogUseCase; the definition
 * parameters are ignored.
 */
package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.di.services.SkillLogService
import com.jalvovia.arimobile.di.services.UserInfoService
import com.jalvovia.arimobile.domain.usecases.GetSkillLogUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object GetSkillLogUseCaseDefinition : Function2<Scope, DefinitionParameters, GetSkillLogUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetSkillLogUseCase {
        // The qualifier here is "skillsService", the same one the create/edit definition uses for
        // this type.
        val skillLogService: SkillLogService = scope.get(named("skillsService"))
        val userInfoService: UserInfoService = scope.get(named("userInfoService"))
        return GetSkillLogUseCase(skillLogService, userInfoService)
    }
}
