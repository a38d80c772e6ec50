/*
 * Declares what a Moxy presenter can tell the recruit notes screen: show a list of notes, or turn
 * a loading state on or off. Both calls use AddToEndStrategy, so each one is queued and replayed
 * to views that attach later.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.view

import com.jalvovia.arimobile.data.note.dto.NoteItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.StateStrategyType

interface RecruitNotesView: MvpView {
    @StateStrategyType(AddToEndStrategy::class)
    fun setNotes(notes: List<NoteItem>)

    @StateStrategyType(AddToEndStrategy::class)
    fun setLoading(loading: Boolean)
}
