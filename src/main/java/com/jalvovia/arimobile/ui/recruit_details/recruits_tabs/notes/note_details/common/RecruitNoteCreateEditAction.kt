/*
 * Describes taps in the note create/edit list: either a switch change carrying the cell type and
 * new checked state, or a plain cell tap.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.common

sealed class RecruitNoteCreateEditAction {
    class SwitchTappedAction(val cellType: RecruitNoteCreateEditAdapter.RecruitInfoType, val isChecked: Boolean) : RecruitNoteCreateEditAction() {
    }

    class CellTappedAction(val cellType: RecruitNoteCreateEditAdapter.RecruitInfoType) : RecruitNoteCreateEditAction() {
    }
}
