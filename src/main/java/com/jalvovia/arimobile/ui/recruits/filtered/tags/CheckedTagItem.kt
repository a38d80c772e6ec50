/*
 * Pairs a tag with whether its checkbox starts out checked.
 */
package com.jalvovia.arimobile.ui.recruits.filtered.tags

import com.jalvovia.arimobile.data.recruit_list_item.TagsItem

data class CheckedTagItem(
    val isChecked: Boolean,
    val item: TagsItem
)
