/*
 * Koin definition body that builds a CreateEditSkillLogUseCase around the scope's SkillLogService
 * and ignores any definition parameters.
 */
package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.di.services.SkillLogService
import com.jalvovia.arimobile.domain.usecases.CreateEditSkillLogUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object CreateEditSkillLogUseCaseDefinition : Function2<Scope, DefinitionParameters, CreateEditSkillLogUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CreateEditSkillLogUseCase {
        // Resolved by type plus the "skillsService" qualifier; Koin throws at resolution if
        // nothing matches that pair.
        val skillLogService: SkillLogService = scope.get(named("skillsService"))
        return CreateEditSkillLogUseCase(skillLogService)
    }
}
