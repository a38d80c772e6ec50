/*
 * Moxy view-state provider for NoteAttachmentDetailsEditPresenter: each call returns a new
 * NoteAttachmentDetailsEditView$$State, which records view commands and replays them to views that
 * attach.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.note_attachment_details_edit.presenter

import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.note_attachment_details_edit.ui.`NoteAttachmentDetailsEditView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `NoteAttachmentDetailsEditPresenter$$ViewStateProvider` : ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> {
    return `NoteAttachmentDetailsEditView$$State`()
  }
}
