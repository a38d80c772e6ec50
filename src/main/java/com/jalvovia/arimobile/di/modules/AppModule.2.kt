package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.domain.usecases.CreateEditSkillLogUseCase
import com.jalvovia.arimobile.domain.usecases.DeleteFileUseCase
import com.jalvovia.arimobile.domain.usecases.DeleteNoteUseCase
import com.jalvovia.arimobile.domain.usecases.DeleteRecruitUseCase
import com.jalvovia.arimobile.domain.usecases.GetCachedTeamUseCase
import com.jalvovia.arimobile.domain.usecases.GetCustomFieldsUseCase
import com.jalvovia.arimobile.domain.usecases.GetFileUseCase
import com.jalvovia.arimobile.domain.usecases.GetGroupsUseCase
import com.jalvovia.arimobile.domain.usecases.GetNoteUseCase
import com.jalvovia.arimobile.domain.usecases.GetNotesUseCase
import com.jalvovia.arimobile.domain.usecases.GetOuterStatusesUseCase
import com.jalvovia.arimobile.domain.usecases.GetPositionsUseCase
import com.jalvovia.arimobile.domain.usecases.GetRecruitUseCase
import com.jalvovia.arimobile.domain.usecases.GetRecruitsUseCase
import com.jalvovia.arimobile.domain.usecases.GetSkillLogUseCase
import com.jalvovia.arimobile.domain.usecases.GetTagsUseCase
import com.jalvovia.arimobile.domain.usecases.GetTeamUseCase
import com.jalvovia.arimobile.domain.usecases.GetUserInfoUseCase
import com.jalvovia.arimobile.domain.usecases.UpdateFileUseCase

import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Every use case below resolves the service qualified as "recruitsService". A definition with that
 * exact name must be loaded in another module, or Koin throws on the first get() of any of these.
 */
val useCasesModule = module {
    // single keeps one shared instance for the whole Koin context, built on first request, so a
    // use case must not hold per-screen state.
    single {
        GetGroupsUseCase(
            service = get(named("recruitsService"))
        )
    }

    single {
        GetPositionsUseCase(
            service = get(named("recruitsService"))
        )
    }

    single {
        GetOuterStatusesUseCase(
            service = get(named("recruitsService"))
        )
    }

    single {
        GetRecruitsUseCase(
            service = get(named("recruitsService"))
        )
    }

    single {
        GetRecruitUseCase(
            service = get(named("recruitsService"))
        )
    }

    single {
        GetTagsUseCase(
            service = get(named("recruitsService"))
        )
    }

    single {
        DeleteRecruitUseCase(
            service = get(named("recruitsService"))
        )
    }

    single {
        GetCustomFieldsUseCase(
            service = get(named("recruitsService"))
        )
    }

    single {
        GetNotesUseCase(
            service = get(named("recruitsService"))
        )
    }

    single {
        GetUserInfoUseCase(
            service = get(named("recruitsService"))
        )
    }

    single {
        GetTeamUseCase(
            service = get(named("recruitsService"))
        )
    }

    // GetCachedTeamUseCase and GetTeamUseCase resolve the same qualified definition, so whether
    // they share one service instance depends on how that definition is scoped.
    single {
        GetCachedTeamUseCase(
            service = get(named("recruitsService"))
        )
    }

    single {
        GetSkillLogUseCase(
            service = get(named("recruitsService"))
        )
    }

    single {
        CreateEditSkillLogUseCase(
            service = get(named("recruitsService"))
        )
    }

    single {
        GetNoteUseCase(
            service = get(named("recruitsService"))
        )
    }

    single {
        DeleteNoteUseCase(
            service = get(named("recruitsService"))
        )
    }

    single {
        DeleteFileUseCase(
            service = get(named("recruitsService"))
        )
    }

    single {
        UpdateFileUseCase(
            service = get(named("recruitsService"))
        )
    }

    single {
        GetFileUseCase(
            service = get(named("recruitsService"))
        )
    }
}
