/*
 * Events from the edit list: new text for the name field, or the new state of the favorite switch.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.note_attachment_details_edit.ui

sealed class NoteAttachmentDetailsEditAction {
    class TitleChangedAction(val text: String) : NoteAttachmentDetailsEditAction()
    class SwitchTappedAction(val isChecked: Boolean) : NoteAttachmentDetailsEditAction()
}
