/*
 * Contract for combining an auth user record and its profile record into one UserProfile domain
 * entity.
 */
package com.jalvovia.arimobile.data.user.mappers

import com.jalvovia.arimobile.data.auth.dto.UserDto
import com.jalvovia.arimobile.data.user.dto.UserProfileDto
import com.jalvovia.arimobile.domain.entity.user.UserProfile

interface IUserMapper {

    fun map(userDto: UserDto, userProfileDto: UserProfileDto): UserProfile
}
