/*
 * Shows a searchable, checkable list of recruits for a note being created or edited, and writes
 * the chosen ids back into a view model shared through the activity. onActivityCreated reads the
 * edit-mode flag from the navigation arguments, picks the edit or create view model, then builds
 * the UI, adapter and observers before asking the view model to load recruits. The note's recruit
 * ids are copied once and used to pre-check rows whenever a recruit list arrives. Each toggle
 * sends the adapter's whole selection back through fillNoteRecruits.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_recruit_list.common

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.SearchView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovia.arimobile.MainActivity
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.di.factories.ApplicationViewModelFactory
import com.jalvovia.arimobile.extensions.hideKeyboard
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.edit.RecruitCreateNoteDetailsViewModel
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.edit.RecruitEditNoteDetailsViewModel
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.edit.RecruitNoteDetailsViewModel
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class NoteRecruitListFragment : Fragment(R.layout.fragment_note_recruits_view) {

  private val appViewModelFactory: ApplicationViewModelFactory by inject(named("viewModelFactory"))

  private lateinit var navController: NavController
  private lateinit var viewModel: RecruitNoteDetailsViewModel
  private lateinit var adapter: NoteRecruitsAdapter

  private var isEditMode: Boolean = false
  /**
   * Snapshot taken once in setupViewModel; later toggles are not written here, so rows are always
   * pre-checked from the ids the note held at setup.
   */
  private lateinit var checkedRecruitIds: List<String>

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    (activity as AppCompatActivity).supportActionBar?.hide()
    navController = (activity as MainActivity).navController()
    // Throws if the fragment was opened without arguments.
    val args = NoteRecruitListFragmentArgs.fromBundle(arguments!!)
    isEditMode = args.isEditMode
    // setupViewModel must run first, since initAdapter and bindVM both use viewModel and
    // checkedRecruitIds.
    setupViewModel()
    setupUI()
    initAdapter()
    bindVM()
    viewModel.loadRecruits()
  }

  private fun back() = navController.navigateUp()
  private fun removeFocusSearch() {
    requireView().hideKeyboard()
    requireView().findViewById<SearchView>(R.id.search_view).clearFocus()
    requireView().findViewById<ConstraintLayout>(R.id.root_layout).requestFocus()
  }

  private fun setupUI() {
    setupRecyclerView()
    setupSearchBar()
    requireView().findViewById<ImageButton>(R.id.back_button).setOnClickListener {
      back()
    }
  }

  private fun setupRecyclerView() {
    requireView().findViewById<RecyclerView>(R.id.recruits_list_view).layoutManager =
      LinearLayoutManager(activity)
    requireView().findViewById<RecyclerView>(R.id.recruits_list_view).addItemDecoration(
      DividerItemDecoration(
        activity,
        DividerItemDecoration.VERTICAL
      )
    )
  }

  private fun setupSearchBar() {
    requireView().findViewById<SearchView>(R.id.search_view)
      .setOnQueryTextListener(object :
        SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
          removeFocusSearch()
          return false
        }

        override fun onQueryTextChange(query: String?): Boolean {
          // Returning false leaves default query handling to the SearchView.
          adapter.filter.filter(requireView().findViewById<SearchView>(R.id.search_view).query)
          return false
        }
      })
  }

  private fun setupViewModel() {
    // Scoping to the activity makes this the same view model instance as other fragments of that
    // activity get for the same class.
    viewModel = if (isEditMode) {
      ViewModelProviders.of(activity as AppCompatActivity, appViewModelFactory)
        .get(RecruitEditNoteDetailsViewModel::class.java)
    } else {
      ViewModelProviders.of(activity as AppCompatActivity, appViewModelFactory)
        .get(RecruitCreateNoteDetailsViewModel::class.java)
    }

    viewModel.navController = navController
    // Work on a copy of the note's recruit ids
    checkedRecruitIds = (viewModel.noteCreateEditLiveData.value!!.recruits ?: mutableListOf()).toMutableList()
  }

  private fun initAdapter() {
    adapter =
      NoteRecruitsAdapter(
        context!!
      ) { _: String, _: Boolean ->
        removeFocusSearch()
        // The callback's id and checked flag are ignored; the full current selection is sent each
        // time.
        viewModel.fillNoteRecruits(
          adapter.selectedIds.toMutableList()
        )
      }
    requireView().findViewById<RecyclerView>(R.id.recruits_list_view).adapter = adapter
  }

  private fun bindVM() {
    viewModel.loading.observe(viewLifecycleOwner, Observer {
      requireView().findViewById<RelativeLayout>(R.id.loading_view).visibility =
        if (it) View.VISIBLE else View.GONE
    })

    viewModel.recruitListLiveData.observe(viewLifecycleOwner, Observer {
      // Each recruit is wrapped with a checked flag, e.g. snapshot ["a"] with recruits a and b
      // gives a checked and b unchecked.
      adapter.data = (it.map { recruitListItem ->
        CheckedNoteRecruitItem(
          checkedRecruitIds.contains(
            recruitListItem.id
          ), recruitListItem
        )
      })
    })
  }

}
