/*
 * Builds the ordered list of rows for the profile screen from UserDetails, taking each label from
 * the Context's localized string resources. Email, phone, given name, zip, city, state and both
 * address lines are added only when they are non-null. Family name is added unconditionally. The
 * phone number is passed through PhoneNumberUtils.formatNumber before it is stored.
 */
package com.jalvovia.arimobile.ui.my_profile.adapter

import android.content.Context
import android.telephony.PhoneNumberUtils
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.domain.entity.user.UserDetails

class ProfileFieldsGenerator {

    companion object {
        /**
         * Builds a new list on each call, so callers can hand the result straight to the adapter's
         * data setter.
         */
        fun generateProfileFields(context: Context, userDetails: UserDetails): List<ProfileField> {
            // order of generation means order of appearance
            val fields = mutableListOf<ProfileField>()

            if (userDetails.userProfile.personalEmail != null) {
                fields.add(ProfileField(context.getString(R.string.Profile_Contact_PersonalMail), userDetails.userProfile.personalEmail))
            }

            if (userDetails.userProfile.personalPhoneNumber != null) {
                fields.add(
                    ProfileField(
                        context.getString(R.string.Profile_Contact_PersonalPhone),
                        PhoneNumberUtils.formatNumber(userDetails.userProfile.personalPhoneNumber)
                    )
                )
            }

            if (userDetails.userInfo.givenName != null) {
                fields.add(ProfileField(context.getString(R.string.Profile_givenName), userDetails.userInfo.givenName!!))
            }

            // Unlike the other rows, this one has no null check, so every generated list contains
            // a family-name row.
            fields.add(ProfileField(context.getString(R.string.Profile_familyName), userDetails.userProfile.familyName))

            if (userDetails.userProfile.zip != null) {
                fields.add(ProfileField(context.getString(R.string.Profile_zip), userDetails.userProfile.zip))
            }

            if (userDetails.userProfile.city != null) {
                fields.add(ProfileField(context.getString(R.string.Profile_city), userDetails.userProfile.city))
            }

            if (userDetails.userProfile.state != null) {
                fields.add(ProfileField(context.getString(R.string.Profile_state), userDetails.userProfile.state))
            }

            // Address lines come after zip, city and state because the list keeps the order in
            // which rows are added.
            if (userDetails.userProfile.addressLine1 != null) {
                fields.add(ProfileField(context.getString(R.string.Profile_address1), userDetails.userProfile.addressLine1))
            }

            if (userDetails.userProfile.addressLine2 != null) {
                fields.add(ProfileField(context.getString(R.string.Profile_address2), userDetails.userProfile.addressLine2))
            }

            return fields
        }
    }

}
