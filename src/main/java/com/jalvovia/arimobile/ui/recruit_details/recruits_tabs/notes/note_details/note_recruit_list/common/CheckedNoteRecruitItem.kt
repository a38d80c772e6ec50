/*
 * Pairs a recruit list item with a mutable checked flag, so a list can track which recruits are
 * selected.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_recruit_list.common

import com.jalvovia.arimobile.data.recruit_list_item.RecruitListItem

data class CheckedNoteRecruitItem(
  var isChecked: Boolean, val item: RecruitListItem
)
