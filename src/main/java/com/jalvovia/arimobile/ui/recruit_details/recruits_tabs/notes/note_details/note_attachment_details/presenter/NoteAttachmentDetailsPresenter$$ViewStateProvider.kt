/*
 * Moxy calls getViewState to get the state object that stands between the presenter and its views.
 * Each call builds a new NoteAttachmentDetailsView$$State, so two calls never share one state
 * object.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.presenter

import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.ui.`NoteAttachmentDetailsView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies the NoteAttachmentDetailsView$$State that records commands for
 * NoteAttachmentDetailsPresenter's views.
 */
open class `NoteAttachmentDetailsPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `NoteAttachmentDetailsView$$State`()
    }
}
