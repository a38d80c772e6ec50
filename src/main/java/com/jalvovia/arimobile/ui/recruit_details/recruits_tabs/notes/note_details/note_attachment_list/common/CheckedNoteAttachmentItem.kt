/*
 * Pairs an Attachment with a checked flag that can be changed in place.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_list.common

import com.jalvovia.arimobile.data.note.dto.Attachment

data class CheckedNoteAttachmentItem(
    var isChecked: Boolean,
    val item: Attachment
)
