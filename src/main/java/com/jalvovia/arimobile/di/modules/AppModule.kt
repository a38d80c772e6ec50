package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.data.auth.AuthRepository
import com.jalvovia.arimobile.data.fields.FieldsApi
import com.jalvovia.arimobile.data.media.MediaApi
import com.jalvovia.arimobile.data.note.NoteApi
import com.jalvovia.arimobile.data.skills.SkillsApi
import com.jalvovia.arimobile.data.todo.TodoApi
import com.jalvovia.arimobile.di.factories.ApplicationViewModelFactory
import com.jalvovia.arimobile.di.services.FilesService
import com.jalvovia.arimobile.di.services.OrganizationService
import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.di.services.SkillLogService
import com.jalvovia.arimobile.di.services.TodoService
import com.jalvovia.arimobile.di.services.UserInfoService
import com.jalvovia.arimobile.domain.usecases.GetCachedTeamUseCase
import com.jalvovia.arimobile.domain.usecases.GetCustomFieldsUseCase
import com.jalvovia.arimobile.domain.usecases.GetGroupsUseCase
import com.jalvovia.arimobile.domain.usecases.GetNotesUseCase
import com.jalvovia.arimobile.domain.usecases.GetTeamUseCase
import com.jalvovia.arimobile.domain.usecases.GetUserInfoUseCase
import com.jalvovia.arimobile.service.analytics.IAnalyticsService
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.AttachmentDetailsListener
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.presenter.BaseSportStatsPresenter
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.presenter.SportStatsPresenter
import com.jalvovia.arimobile.utils.CachedImagesRepository
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Qualifier names for the definitions below; a lookup succeeds only when both this string and the
 * requested type match a definition.
 */
const val ANALYTICS_SERVICE = "analyticsService"
const val AUTH_REPOSITORY = "authRepository"
const val ACCESS_TOKEN_INTERCEPTOR = "accessTokenInterceptor"
const val FIELDS_API = "fieldsApi"
const val FILES_API = "filesApi"
const val FILES_SERVICE = "filesService"
const val MEDIA_API = "mediaApi"
const val NOTE_API = "noteApi"
const val ORGANIZATION_API = "organizationService"
const val ORGANIZATION_SERVICE = "organizationService"
const val RECRUITS_API = "recruitsApi"
const val RECRUITS_SERVICE = "recruitsService"
const val RETROFIT_MEDIA = "retrofitMedia"
const val RETROFIT_ORGANIZATION = "retrofitOrganization"
const val RETROFIT_REQUEST = "retrofitRequest"
const val RETROFIT_SKILLLOG = "retrofitSkilllog"
const val RETROFIT_USER_INFO = "retrofitUserInfo"
const val SKILLS_API = "skillsApi"
const val SKILLS_SERVICE = "skillsService"
const val TODO_API = "todoApi"
const val TODO_SERVICE = "todoService"
const val USER_INFO = "userInfo"
const val USER_INFO_API = "userInfoApi"
const val USER_INFO_SERVICE = "userInfoService"
const val USER_PROFILE_API = "userProfileApi"
const val VIEW_MODEL_FACTORY = "viewModelFactory"
//region Scopes
const val ATTACHMENT_DETAILS_SCOPE = "attachmentDetailsScope"
/**
 * presentersModule declares its scope with the literal "sportStatsScope", so this constant and
 * that literal must stay equal for a scope created with SPORT_STATS_SCOPE to reach the presenter.
 */
const val SPORT_STATS_SCOPE = "sportStatsScope"
//endregion

//region Auth
val mAuthRepositoryModule = module {
    single(named(AUTH_REPOSITORY)) {
        // get<IAnalyticsService>() has no qualifier, so it resolves the unqualified single in
        // mServicesModule; this module fails to build AuthRepository unless that module is loaded
        // too.
        AuthRepository(androidApplication(), get<IAnalyticsService>())
    }

    single(named(ACCESS_TOKEN_INTERCEPTOR)) {
        // Taken from the AuthRepository single, so the interceptor belongs to the same repository
        // instance the rest of the app gets under AUTH_REPOSITORY.
        get<AuthRepository>(named(AUTH_REPOSITORY)).getAccessTokenInterceptor()
    }
}
//endregion

// Retrofit clients and the APIs created from them. The clients are RetrofitModule's createXClient
// ones (base URLs from ApiConfig); NetworkModuleDefinitions is not loaded.
val mNetworkModule = module {
    single(named(RETROFIT_USER_INFO)) {
        // Only this client is built here with the access-token interceptor, which ties it to
        // mAuthRepositoryModule being loaded.
        createUserInfoClient(get<Interceptor>(named(ACCESS_TOKEN_INTERCEPTOR)))
    }
    single(named(RETROFIT_MEDIA), definition = MediaRetrofitDefinition)
    single(named(RETROFIT_REQUEST), definition = RequestRetrofitDefinition)
    single(named(RETROFIT_SKILLLOG), definition = SkillLogRetrofitDefinition)
    single(named(RETROFIT_ORGANIZATION), definition = OrganizationRetrofitDefinition)

    single(named(MEDIA_API)) {
        // Retrofit.create returns an implementation of the interface backed by the given client,
        // so the API inherits that client's base URL and configuration.
        get<Retrofit>(named(RETROFIT_MEDIA)).create(MediaApi::class.java)
    }

    single(named(NOTE_API)) {
        get<Retrofit>(named(RETROFIT_REQUEST)).create(NoteApi::class.java)
    }

    single(named(FIELDS_API)) {
        get<Retrofit>(named(RETROFIT_REQUEST)).create(FieldsApi::class.java)
    }

    single(named(SKILLS_API)) {
        get<Retrofit>(named(RETROFIT_SKILLLOG)).create(SkillsApi::class.java)
    }

    single(named(TODO_API)) {
        get<Retrofit>(named(RETROFIT_REQUEST)).create(TodoApi::class.java)
    }

    single(named(USER_INFO_API), definition = UserInfoApiDefinition)
    single(named(USER_PROFILE_API), definition = UserProfileApiDefinition)
    single(named(RECRUITS_API), definition = RecruitsApiDefinition)
    single(named(FILES_API), definition = FileApiDefinition)
    single(named(ORGANIZATION_API), definition = OrganizationApiDefinition)
}

/**
 * Each service is a singleton keyed by name, so every get must pass the same qualifier.
 */
val mServicesModule = module {
    // These qualifiers are literals equal to the RECRUITS_SERVICE, SKILLS_SERVICE,
    // ORGANIZATION_SERVICE, USER_INFO_SERVICE and FILES_SERVICE values; renaming a constant does
    // not rename them.
    single(named("recruitsService"), definition = RecruitsServiceDefinition)
    single(named("skillsService"), definition = SkillLogServiceDefinition)
    single(named("organizationService"), definition = OrganizationServiceDefinition)
    single(named("userInfoService"), definition = UserInfoServiceDefinition)
    single(named("filesService"), definition = FilesServiceDefinition)
    single(named(TODO_SERVICE)) { TodoService(get(named(TODO_API))) }
    // Registered without a qualifier, so callers must request it as IAnalyticsService with no
    // name.
    single<IAnalyticsService>(definition = AnalyticsServiceDefinition)
}

val mViewModelFactoryModule = module {
    single(named("viewModelFactory")) {
        // Each qualifier here must match a name registered in mServicesModule, or the factory
        // fails to build on first request.
        ApplicationViewModelFactory(
            get<RecruitsService>(named("recruitsService")),
            get<FilesService>(named("filesService")),
            get<SkillLogService>(named("skillsService")),
            get<TodoService>(named(TODO_SERVICE)),
            androidApplication()
        )
    }
    // Unqualified single; it receives the same RecruitsService instance as the factory and the use
    // cases.
    single { CachedImagesRepository(get<RecruitsService>(named("recruitsService"))) }
}

val presentersModule = module {
    scope(named("sportStatsScope")) {
        // Bound as BaseSportStatsPresenter, so callers must request that type; one presenter
        // exists per open sportStatsScope instance and is shared inside it.
        scoped<BaseSportStatsPresenter> {
            // The unqualified get calls reach useCasesModule definitions, so that module must be
            // loaded for the presenter to resolve.
            SportStatsPresenter(get<GetCustomFieldsUseCase>(), get<GetCachedTeamUseCase>())
        }
    }
}

val useCasesModule = module {
    // Unqualified use-case singles are requested by type alone.
    single { GetGroupsUseCase(get<RecruitsService>(named("recruitsService"))) }
    single { GetUserInfoUseCase(get<UserInfoService>(named("userInfoService"))) }
    // GetTeamUseCase takes both the organization service and the user-info service.
    single {
        GetTeamUseCase(
            get<OrganizationService>(named("organizationService")),
            get<UserInfoService>(named("userInfoService"))
        )
    }

    single(definition = GetPositionsUseCaseDefinition)

    single(definition = GetOuterStatusesUseCaseDefinition)

    single(definition = GetRecruitsUseCaseDefinition)

    single(definition = GetRecruitUseCaseDefinition)

    single(definition = GetTagsUseCaseDefinition)

    single(definition = DeleteRecruitUseCaseDefinition)

    single {
        // The named argument's type is inferred from the constructor, so only the
        // "recruitsService" qualifier selects the definition.
        GetCustomFieldsUseCase(
            recruitsService = get(named("recruitsService"))
        )
    }

    single {
        GetNotesUseCase(
            recruitsService = get(named("recruitsService"))
        )
    }

    // GetCachedTeamUseCase and GetTeamUseCase resolve the same "userInfoService" single, so they
    // share one service instance.
    single(definition = GetCachedTeamUseCaseDefinition)

    single(definition = GetSkillLogUseCaseDefinition)

    single(definition = CreateEditSkillLogUseCaseDefinition)

    single(definition = GetNoteUseCaseDefinition)

    single(definition = DeleteNoteUseCaseDefinition)

    single(definition = DeleteFileUseCaseDefinition)

    single(definition = UpdateFileUseCaseDefinition)

    single(definition = GetFileUseCaseDefinition)
}

val commonModule = module {
    scope(named(ATTACHMENT_DETAILS_SCOPE)) {
        // One listener per attachmentDetailsScope instance, so every component resolving it from
        // the same scope shares that listener.
        scoped { AttachmentDetailsListener() }
    }
}
