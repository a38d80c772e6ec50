package com.jalvovia.arimobile.di.modules

import com.jalvovia.arimobile.data.auth.UserInfoAPI
import com.jalvovia.arimobile.data.user.UserProfileApi
import com.jalvovia.arimobile.di.services.UserInfoService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * UserInfoService precisa de múltiplas APIs
 */
internal object UserInfoServiceDefinition : Function2<Scope, DefinitionParameters, UserInfoService> {
    /**
     * userInfoApi comes from retrofitUserInfo and userProfileApi from retrofitOrganization.
     * Parameters are not used.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserInfoService {
        return UserInfoService(
            userInfoAPI = scope.get<UserInfoAPI>(named("userInfoApi")),
            userProfileApi = scope.get<UserProfileApi>(named("userProfileApi"))
        )
    }
}
