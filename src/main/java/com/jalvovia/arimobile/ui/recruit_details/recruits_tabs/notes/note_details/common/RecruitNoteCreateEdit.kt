/*
 * Holds the editable fields of a note being created or edited, built either from an existing
 * NoteDetails or as a blank note. fromNoteDetails copies the note's fields and reduces its
 * recruits to their ids. Given null, it sets both flags to false and both lists to empty, and
 * leaves title and text null. The two BehaviorSubjects start at false, so a new subscriber first
 * receives false; no factory here changes them.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.common

import com.jalvovia.arimobile.data.note.dto.Attachment
import com.jalvovia.arimobile.data.note.dto.NoteDetails
import io.reactivex.rxjava3.subjects.BehaviorSubject

data class RecruitNoteCreateEdit(
    var title: String?,
    var text: String?,
    var isTeamShared: Boolean?,
    var isFavorites: Boolean?,
    var attachments: List<Attachment>?,
    var recruits: List<String>?
) {
    /**
     * It is not a constructor parameter, so it is left out of equals, hashCode, copy and toString,
     * and it starts null for every factory.
     */
    var folderId: String? = null
    var isTeamSharedSending: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    var isFavoritesSending: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    companion object {
        fun fromNoteDetails(note: NoteDetails?): RecruitNoteCreateEdit {

            var title: String? = null
            var text: String? = null
            var isTeamShared: Boolean? = null
            var isFavorites: Boolean? = null
            var attachments: List<Attachment>? = null
            var recruits: List<String>? = null

            if (note != null) {

                title = note.name
                text = note.content
                isTeamShared = note.shared
                isFavorites = note.favorite
                attachments = note.attachments
                // Only ids are kept, and a null recruits list stays null rather than becoming
                // empty.
                recruits = note.recruits?.map { it.id }
            } else {

                isTeamShared = false
                isFavorites = false
                attachments = ArrayList()
                recruits = ArrayList()

            }

            return RecruitNoteCreateEdit(
                title,
                text,
                isTeamShared,
                isFavorites,
                attachments,
                recruits
            )

        }

        fun empty(): RecruitNoteCreateEdit {
            return fromNoteDetails(null)
        }

        // Like empty(), but with recruitId as the only recruit: empty("r1") gives recruits [r1]. A
        // null id falls back to empty().
        fun empty(recruitId: String?): RecruitNoteCreateEdit {

            if (recruitId == null) return empty()

            var title: String? = null
            var text: String? = null
            var isTeamShared: Boolean? = false
            var isFavorites: Boolean? = false
            var attachments: List<Attachment>? = ArrayList()
            var recruits: List<String>? = arrayListOf(recruitId)

            return RecruitNoteCreateEdit(
                title,
                text,
                isTeamShared,
                isFavorites,
                attachments,
                recruits
            )
        }
    }
}
