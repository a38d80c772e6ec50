package com.jalvovia.arimobile.di.services

import com.jalvovia.arimobile.data.auth.UserInfo
import com.jalvovia.arimobile.data.auth.UserInfoAPI
import com.jalvovia.arimobile.data.auth.dto.UserDto
import com.jalvovia.arimobile.data.skills.UserListItem
import com.jalvovia.arimobile.data.teams.Team
import com.jalvovia.arimobile.data.user.UserProfileApi
import com.jalvovia.arimobile.data.user.dto.UserProfileDto
import com.jalvovia.arimobile.data.user.mappers.IUserMapper
import com.jalvovia.arimobile.data.user.mappers.UserMapper
import com.jalvovia.arimobile.domain.entity.user.UserProfile
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

class UserInfoService(
    private val userInfoAPI: UserInfoAPI,
    private val userProfileApi: UserProfileApi
) {

    /**
     * Set only through cacheUserInfo. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userInfo: UserInfo

    /**
     * Has no setter logic here. Reading it before assignment throws.
     */
    lateinit var team: Team

    fun getUserInfo(): Observable<UserInfo> {
        return userInfoAPI.userInfo()
    }

    fun getCachedUserInfo() = userInfo

    fun cacheUserInfo(userInfo: UserInfo) {
        this.userInfo = userInfo
    }

    /**
     * Requires cacheUserInfo to have been called with a non-null id, otherwise this throws before
     * any request starts. zip runs both requests and maps only when both succeed. If either one
     * fails, the whole Single fails.
     */
    fun getUserProfile(): Single<UserProfile> {
        val mapper: IUserMapper = UserMapper()
        return Single.zip(
            userInfoAPI.getUser(userInfo.id!!),
            userProfileApi.getUser(userInfo.id!!),
            BiFunction<UserDto, UserProfileDto, UserProfile> { user, profile -> mapper.map(user, profile) }
        )
    }

    fun getUserListItem(userId: String): Single<UserListItem> {
        return userProfileApi.userListItem(userId)
    }
}
