package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.data.skills.SkillsApi
import com.jalvovia.arimobile.di.services.SkillLogService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * SkillLogService precisa de SkillsApi
 */
internal object SkillLogServiceDefinition : Function2<Scope, DefinitionParameters, SkillLogService> {
    /**
     * Parameters are ignored. skillsApi comes from retrofitSkilllog, so it calls baseUrlSkilllog.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SkillLogService {
        return SkillLogService(
            skillsApi = scope.get<SkillsApi>(named("skillsApi"))
        )
    }
}
