package com.jalvovia.arimobile.data.note.mappers

import com.jalvovia.arimobile.data.note.dto.NoteUpdateDto
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.common.RecruitNoteCreateEdit

/**
 * Turns the note form's draft into the body sent to the server.
 */
interface INoteMapper {

    fun map(note: RecruitNoteCreateEdit): NoteUpdateDto
}
