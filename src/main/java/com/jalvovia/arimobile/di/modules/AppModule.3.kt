package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.data.auth.AuthRepository
import com.jalvovia.arimobile.data.fields.FieldsApi
import com.jalvovia.arimobile.data.media.MediaApi
import com.jalvovia.arimobile.data.note.NoteApi
import com.jalvovia.arimobile.data.skills.SkillsApi
import com.jalvovia.arimobile.service.analytics.IAnalyticsService
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.AttachmentDetailsListener
import okhttp3.Interceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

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
const val USER_INFO = "userInfo"
const val USER_INFO_API = "userInfoApi"
const val USER_INFO_SERVICE = "userInfoService"
const val USER_PROFILE_API = "userProfileApi"
const val VIEW_MODEL_FACTORY = "viewModelFactory"
//region Scopes
const val ATTACHMENT_DETAILS_SCOPE = "attachmentDetailsScope"
const val SPORT_STATS_SCOPE = "sportStatsScope"
//endregion

//region Auth
val mAuthRepositoryModule = module {
    // Registered only under this qualifier, so every lookup, including the one below, must pass
    // named(AUTH_REPOSITORY); an unqualified get<AuthRepository>() finds nothing.
    single(named(AUTH_REPOSITORY)) {
        AuthRepository(androidApplication(), get<IAnalyticsService>())
    }

    single(named(ACCESS_TOKEN_INTERCEPTOR)) {
        // The interceptor comes from the single repository instance, so any client built with it
        // shares that repository's token handling.
        get<AuthRepository>(named(AUTH_REPOSITORY)).getAccessTokenInterceptor()
    }
}
//endregion

// Retrofit clients and the APIs created from them
val mNetworkModule = module {
    single(named(RETROFIT_USER_INFO)) {
        // The user-info client depends on the auth module, so mAuthRepositoryModule must be loaded
        // with this module.
        createUserInfoClient(get<Interceptor>(named(ACCESS_TOKEN_INTERCEPTOR)))
    }

    // Each API is built lazily on first request, and only if a Retrofit single under the matching
    // qualifier is loaded; otherwise resolution fails at that point.
    single(named(MEDIA_API)) {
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
}

// Services
val mServicesModule = module {
}

val useCasesModule = module {
}

val presentersModule = module {
}

val commonModule = module {
    // Each open scope gets its own listener, shared within it and released when the scope closes.
    scope(named(ATTACHMENT_DETAILS_SCOPE)) {
        scoped { AttachmentDetailsListener() }
    }
}

val mViewModelFactoryModule = module {
}
