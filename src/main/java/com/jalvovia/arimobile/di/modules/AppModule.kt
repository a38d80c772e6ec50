package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.di.factories.ApplicationViewModelFactory
import com.jalvovia.arimobile.di.services.FilesService
import com.jalvovia.arimobile.di.services.OrganizationService
import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.di.services.SkillLogService
import com.jalvovia.arimobile.di.services.UserInfoService
import com.jalvovia.arimobile.domain.usecases.GetCachedTeamUseCase
import com.jalvovia.arimobile.domain.usecases.GetCustomFieldsUseCase
import com.jalvovia.arimobile.domain.usecases.GetGroupsUseCase
import com.jalvovia.arimobile.domain.usecases.GetTeamUseCase
import com.jalvovia.arimobile.domain.usecases.GetUserInfoUseCase
import com.jalvovia.arimobile.service.analytics.IAnalyticsService
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.presenter.BaseSportStatsPresenter
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.presenter.SportStatsPresenter
import com.jalvovia.arimobile.utils.CachedImagesRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Each service is a singleton keyed by name, so every get must pass the same qualifier. Only the
 * parameters from the first resolution are used; later calls return the existing instance.
 */
val mServicesModule = module {
    single(named("recruitsService")) { RecruitsService(androidContext(), it) }
    single(named("skillsService")) { SkillLogService(androidContext(), it) }
    single(named("organizationService")) { OrganizationService(androidContext(), it) }
    single(named("userInfoService")) { UserInfoService(androidContext(), it) }
    single(named("filesService")) { FilesService(androidContext(), it) }
    single<IAnalyticsService> { IAnalyticsService(androidContext(), it) }
}

val mViewModelFactoryModule = module {
    // These lookups pass no parameters, so a service first created here gets an empty parameter
    // set.
    single(named("viewModelFactory")) {
        ApplicationViewModelFactory(
            get<RecruitsService>(named("recruitsService")),
            get<FilesService>(named("filesService")),
            get<SkillLogService>(named("skillsService")),
            androidApplication()
        )
    }
    single { CachedImagesRepository(get<RecruitsService>(named("recruitsService"))) }
}

val presentersModule = module {
    scope(named("sportStatsScope")) {
        // One presenter per sportStatsScope instance, resolved as the base type and only through
        // such a scope; closing the scope drops it.
        scoped<BaseSportStatsPresenter> {
            SportStatsPresenter(get<GetCustomFieldsUseCase>(), get<GetCachedTeamUseCase>())
        }
    }
}

val useCasesModule = module {
    single { GetGroupsUseCase(get<RecruitsService>(named("recruitsService"))) }
    single { GetUserInfoUseCase(get<UserInfoService>(named("userInfoService"))) }
    single {
        GetTeamUseCase(
            get<OrganizationService>(named("organizationService")),
            get<UserInfoService>(named("userInfoService"))
        )
    }
}
