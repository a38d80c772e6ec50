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
     * Both APIs come from the same retrofitUserInfo instance, so they share one base URL.
     * Parameters are not used.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserInfoService {
        return UserInfoService(
            userInfoApi = scope.get<UserInfoAPI>(named("userInfoApi")),
            userProfileApi = scope.get<UserProfileApi>(named("userProfileApi"))
        )
    }
}
