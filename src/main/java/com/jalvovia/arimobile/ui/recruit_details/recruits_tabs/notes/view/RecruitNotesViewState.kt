/*
 * Forwards RecruitNotesView calls to every attached view and records each call as a command, so
 * Moxy can replay it to views that attach afterwards. Each method wraps its argument in a command
 * and registers it with beforeApply before checking for views. It calls the views directly only
 * when at least one is attached.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.view

import com.jalvovia.arimobile.data.note.dto.NoteItem
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndStrategy

class `RecruitNotesView$$State`: MvpViewState<RecruitNotesView>(), RecruitNotesView {
    override fun setNotes(notes: List<NoteItem>) {
        val command = SetNotesCommand(notes)
        viewCommands.beforeApply(command)

        // Returning here keeps the command that beforeApply queued, so it is applied once a view
        // attaches.
        if(hasNotView())
            return

        views.forEach{view -> view.setNotes(notes)}

        viewCommands.afterApply(command)
    }

    override fun setLoading(loading: Boolean) {
        val command = SetLoadingCommand(loading)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return

        views.forEach{view -> view.setLoading(loading)}

        viewCommands.afterApply(command)
    }

    inner class SetNotesCommand(val notes: List<NoteItem>): ViewCommand<RecruitNotesView>("setNotes", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitNotesView) {
            view.setNotes(notes)
        }
    }

    inner class SetLoadingCommand(val loading: Boolean): ViewCommand<RecruitNotesView>("setLoading", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitNotesView) {
            view.setLoading(loading)
        }
    }
}
