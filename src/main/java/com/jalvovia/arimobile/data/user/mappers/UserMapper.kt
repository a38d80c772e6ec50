/*
 * Builds a UserProfile by copying fields one to one from two records. Identity, names, address,
 * teams and roles come from the UserDto. Account contact, avatar, calendar, sport and Google
 * access come from the UserProfileDto.
 */
package com.jalvovia.arimobile.data.user.mappers

import com.jalvovia.arimobile.data.auth.dto.UserDto
import com.jalvovia.arimobile.data.user.dto.UserProfileDto
import com.jalvovia.arimobile.domain.entity.user.UserProfile

class UserMapper : IUserMapper{
    override fun map(userDto: UserDto, userProfileDto: UserProfileDto): UserProfile {
        // email and personalPhoneNumber are taken from userDto even though the profile record has
        // fields with the same names, while personalEmail comes from the profile record.
        return UserProfile(
            id = userDto.id,
            email = userDto.email,
            phoneNumber = userDto.phoneNumber,
            personalEmail = userProfileDto.personalEmail,
            personalPhoneNumber = userDto.personalPhoneNumber,
            givenName = userDto.givenName,
            familyName = userDto.familyName,
            middleName = userDto.middleName,
            preferredName = userDto.preferredName,
            zip = userDto.zip,
            city = userDto.city,
            state = userDto.state,
            addressLine1 = userDto.addressLine1,
            addressLine2 = userDto.addressLine2,
            workTeamId = userDto.workTeamId,
            privateTeamId = userDto.privateTeamId,
            teamId = userDto.teamId,
            roles = userDto.roles,
            accountEmail = userProfileDto.accountEmail,
            accountPhone = userProfileDto.accountPhone,
            avatarId = userProfileDto.avatarId,
            defaultCalendarId = userProfileDto.defaultCalendarId,
            sportId = userProfileDto.sportId,
            googleApiAccessGranted = userProfileDto.googleApiAccessGranted
        )
    }

}
