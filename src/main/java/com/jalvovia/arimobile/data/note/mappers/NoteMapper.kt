package com.jalvovia.arimobile.data.note.mappers

import com.jalvovia.arimobile.data.note.dto.NoteUpdateDto
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.common.RecruitNoteCreateEdit

class NoteMapper : INoteMapper {
    /**
     * title becomes name and text becomes content. Each attachment is sent by its file id;
     * attachments without one are dropped.
     */
    override fun map(note: RecruitNoteCreateEdit): NoteUpdateDto {
        return NoteUpdateDto(
            name = note.title,
            content = note.text,
            shared = note.isTeamShared,
            favorite = note.isFavorites,
            attachments = note.attachments?.mapNotNull { it.id },
            recruits = note.recruits,
            folderId = note.folderId
        )
    }

}
