/*
 * Combines a profile with auth info to build display strings: a full name, initials and a
 * localized role label.
 */
package com.jalvovia.arimobile.domain.entity.user

import com.jalvovia.arimobile.AriApplication
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.data.auth.UserInfo
import com.jalvovia.arimobile.data.recruit.Initials

data class UserDetails(val userProfile: UserProfile, val userInfo: UserInfo) {
    fun fullName() : String {
        return userProfile.givenName + " " + userProfile.familyName
    }

    fun initials() : String {
        // Throws a NullPointerException if either name in userInfo is null.
        return Initials(userInfo.firstName!!, userInfo.lastName!!).getDescription()
    }

    fun role() : String {
        // A null role list counts as empty and yields the user label.
        return if(hasAdmin(userInfo.role ?: arrayListOf())) {
            AriApplication.context.getString(R.string.Profile_Role_Admin)
        } else {
            AriApplication.context.getString(R.string.Profile_Role_User)
        }
    }

    private fun hasAdmin(list: List<String>): Boolean {
        list.forEach {
            // Matches "admin" anywhere in the role, ignoring case, so "SuperAdmin" also counts.
            if(it.toLowerCase().contains("admin")) {
                return true
            }
        }
        return false
    }
}
