/*
 * Registers Retrofit clients, and the API interfaces built from them, into the Koin module it is
 * invoked with. Five named Retrofit singletons each read their base URL from an ApiConfig passed
 * as a definition parameter. Nine named API singletons each resolve one of those clients by
 * qualifier and create their interface from it. Service definitions look the APIs up by these same
 * qualifier strings, so a rename must be made on both sides.
 */
package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.data.auth.UserInfoAPI
import com.jalvovia.arimobile.data.fields.FieldsApi
import com.jalvovia.arimobile.data.files.FileApi
import com.jalvovia.arimobile.data.media.MediaApi
import com.jalvovia.arimobile.data.note.NoteApi
import com.jalvovia.arimobile.data.organization.OrganizationApi
import com.jalvovia.arimobile.data.recruits.RecruitsApi
import com.jalvovia.arimobile.data.skills.SkillsApi
import com.jalvovia.arimobile.data.user.UserProfileApi
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import retrofit2.Retrofit

/**
 * Definições de APIs Retrofit
 */
internal object NetworkModuleDefinitions : Function1<Module, Unit> {
    /**
     * This only registers definitions; nothing is built until Koin first resolves it, and single
     * then keeps that one instance.
     */
    override fun invoke(module: Module) {
        // Retrofit para serviço de usuário
        module.single(named("retrofitUserInfo")) { (config: ApiConfig) ->
            createRetrofit(config.baseUrlUserInfo)
        }

        // Retrofit para serviço de mídia
        module.single(named("retrofitMedia")) { (config: ApiConfig) ->
            createRetrofit(config.baseUrlMedia)
        }

        // Retrofit para serviço de solicitações
        module.single(named("retrofitRequest")) { (config: ApiConfig) ->
            createRetrofit(config.baseUrlRequest)
        }

        // Retrofit para serviço de skilllog
        module.single(named("retrofitSkilllog")) { (config: ApiConfig) ->
            createRetrofit(config.baseUrlSkilllog)
        }

        // Retrofit para serviço de organizações
        module.single(named("retrofitOrganization")) { (config: ApiConfig) ->
            createRetrofit(config.baseUrlOrganization)
        }

        // APIs específicas

        module.single(named("userInfoApi")) {
            // userInfoApi, userProfileApi, recruitsApi and filesApi all share the retrofitUserInfo
            // client, and so its base URL.
            get<Retrofit>(named("retrofitUserInfo")).create(UserInfoAPI::class.java)
        }

        module.single(named("userProfileApi")) {
            get<Retrofit>(named("retrofitUserInfo")).create(UserProfileApi::class.java)
        }

        module.single(named("recruitsApi")) {
            get<Retrofit>(named("retrofitUserInfo")).create(RecruitsApi::class.java)
        }

        module.single(named("filesApi")) {
            get<Retrofit>(named("retrofitUserInfo")).create(FileApi::class.java)
        }

        module.single(named("mediaApi")) {
            // mediaApi and noteApi share the retrofitMedia client.
            get<Retrofit>(named("retrofitMedia")).create(MediaApi::class.java)
        }

        module.single(named("noteApi")) {
            get<Retrofit>(named("retrofitMedia")).create(NoteApi::class.java)
        }

        module.single(named("fieldsApi")) {
            // fieldsApi and skillsApi are both built on retrofitRequest, so both call
            // baseUrlRequest.
            get<Retrofit>(named("retrofitRequest")).create(FieldsApi::class.java)
        }

        module.single(named("skillsApi")) {
            get<Retrofit>(named("retrofitRequest")).create(SkillsApi::class.java)
        }

        // The qualifier is organizationService even though the instance is an OrganizationApi, and
        // OrganizationServiceDefinition looks it up by that name.
        module.single(named("organizationService")) {
            get<Retrofit>(named("retrofitOrganization")).create(OrganizationApi::class.java)
        }
    }
}
