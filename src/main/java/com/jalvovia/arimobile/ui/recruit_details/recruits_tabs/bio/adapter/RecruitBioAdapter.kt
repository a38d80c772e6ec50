/*
 * Shows the bio custom fields using CustomFieldsAdapter's behaviour unchanged.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.bio.adapter

import com.jalvovia.arimobile.ui.custom_fields.CustomFieldsAdapter

class RecruitBioAdapter() : CustomFieldsAdapter() {
}
