/*
 * Builds view models that need constructor arguments, using the services and Context it holds.
 * create tests the requested class against three known view models in order, builds the first
 * match, and throws IllegalArgumentException for any other class.
 */
package com.jalvovia.arimobile.di.factories

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.jalvovia.arimobile.di.services.FilesService
import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.di.services.SkillLogService
import com.jalvovia.arimobile.di.services.TodoService
import com.jalvovia.arimobile.ui.dashboard.todos.TodosViewModel
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.edit.RecruitCreateNoteDetailsViewModel
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.edit.RecruitEditNoteDetailsViewModel

class ApplicationViewModelFactory(
    private val recruitsService: RecruitsService,
    private val filesService: FilesService,
    private val skillLogService: SkillLogService,
    private val todoService: TodoService,
    private val context: Context
) : ViewModelProvider.Factory {


    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // isAssignableFrom matches when the requested class is the candidate or one of its
        // supertypes, so a request for a shared supertype gets the first matching branch in this
        // order.
        val viewModel =
            if (modelClass.isAssignableFrom(RecruitCreateNoteDetailsViewModel::class.java)) {
                RecruitCreateNoteDetailsViewModel(
                    recruitsService,
                    filesService,
                    context
                )
            } else if (modelClass.isAssignableFrom(RecruitEditNoteDetailsViewModel::class.java)) {
                RecruitEditNoteDetailsViewModel(
                    recruitsService,
                    filesService,
                    context
                )
            } else if (modelClass.isAssignableFrom(TodosViewModel::class.java)) {
                TodosViewModel(todoService)
            } else {
                throw java.lang.IllegalArgumentException("ViewModel Not Found")
            }

        // The cast is unchecked, but it holds because each branch builds an instance of the class
        // it tested.
        return viewModel as T
    }
}
