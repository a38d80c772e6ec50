/*
 * Reuses the custom field list adapter for sport stats rows; it adds no members.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.sportstats.adapter

import com.jalvovia.arimobile.ui.custom_fields.CustomFieldsAdapter

class SportStatsAdapter : CustomFieldsAdapter()
