package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details

import com.jalvovia.arimobile.data.note.dto.NoteDetails
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Every method but the delete dialog uses AddToEndStrategy, so each call is kept in order and
 * replayed to any view that attaches later, including repeated loading toggles. The delete dialog
 * is shown once only.
 */
interface RecruitNoteShortDetailsView : MvpView {

    @StateStrategyType(value = AddToEndStrategy::class)
    fun setLoading(loading: Boolean)

    @StateStrategyType(value = AddToEndStrategy::class)
    fun showError(error: RecruitNoteShortDetailsPresenter.NoteShortDetailsError)

    @StateStrategyType(value = AddToEndStrategy::class)
    fun setNoteDetails(noteDetails: NoteDetails)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showDeleteConfirmationDialog()

    @StateStrategyType(value = AddToEndStrategy::class)
    fun updateAttachmentList(attachments: List<RecruitNoteShortDetailsPresenter.AttachmentVM>)

    @StateStrategyType(value = AddToEndStrategy::class)
    fun updateAttachmentIndex(index: Int)

}
