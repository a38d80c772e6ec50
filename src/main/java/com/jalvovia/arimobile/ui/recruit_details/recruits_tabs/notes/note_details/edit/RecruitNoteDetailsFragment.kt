/*
 * Shows a screen for creating or editing a recruit note, choosing one of two view models by
 * whether the navigation arguments carry a note id. onCreate picks and primes the activity-scoped
 * view model, then onActivityCreated sets the title and button text and wires the navbar, list,
 * save button and observers in that order. The list adapter turns switch and cell taps into view
 * model calls, and the two text fields push each edit to the view model. Observed LiveData pushes
 * the note back into the adapter and fields, and also drives the loading overlay and a one-time
 * error alert.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.edit

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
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
import com.jalvovia.arimobile.extensions.onChange
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.common.RecruitNoteCreateEditAction
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.common.RecruitNoteCreateEditAdapter
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.common.RecruitNoteCreateEditAdapter.RecruitInfoType
import com.google.android.material.textfield.TextInputEditText

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class RecruitNoteDetailsFragment : Fragment(R.layout.fragment_recruit_note_details_view) {

    private lateinit var viewModel: RecruitNoteDetailsViewModel
    private lateinit var adapter: RecruitNoteCreateEditAdapter
    private lateinit var navController: NavController

    /**
     * Resolved from Koin on first access only; NONE skips synchronization, and the value is read
     * from onCreate, which runs on the main thread.
     */
    private val appViewModelFactory by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<ApplicationViewModelFactory>(named("viewModelFactory")) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = RecruitNoteDetailsFragmentArgs.fromBundle(arguments!!)
        // An existing note id means editing, otherwise a new note is created
        viewModel = if (args.noteId != null) {
            // Both view models are scoped to the activity rather than the fragment, so the same
            // instance is returned each time this screen is reopened while the activity lives.
            ViewModelProviders.of(activity as AppCompatActivity, appViewModelFactory).get(RecruitEditNoteDetailsViewModel::class.java)
        } else {
            ViewModelProviders.of(activity as AppCompatActivity, appViewModelFactory).get(RecruitCreateNoteDetailsViewModel::class.java)
        }
        // The ids are assigned before downloadNoteIfNeeded is called, so that call runs with this
        // navigation's values rather than any left in the shared instance from an earlier visit.
        viewModel.apply {
            noteId = args.noteId
            recruitId = args.recruitId
            downloadNoteIfNeeded()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        navController = (activity as MainActivity).navController()
        viewModel.navController = navController

        // Uses the same noteId test as onCreate, so a note id gives "Edit note"/"Save" and no id
        // gives "Create note"/"Create".
        if (viewModel.noteId != null) {
            requireView().findViewById<TextView>(R.id.appbar_title_text).text = "Edit note"
            requireView().findViewById<Button>(R.id.button).text = "Save"
        } else {
            requireView().findViewById<TextView>(R.id.appbar_title_text).text = "Create note"
            requireView().findViewById<Button>(R.id.button).text = "Create"
        }

        // Order matters: setupList creates the lateinit adapter, and bindVM's observer calls
        // adapter.setData, so calling bindVM first could touch an uninitialized adapter.
        setupNavbar()
        setupList()
        setupSaveButton()
        bindVM()
    }

    override fun onResume() {
        super.onResume()
        // Redraws every row when the screen comes back to the foreground, so rows reflect state
        // changed while the fragment was paused.
        adapter.notifyDataSetChanged()
    }

    override fun onPause() {
        // Hides any open keyboard before the screen leaves the foreground.
        activity?.currentFocus?.hideKeyboard()
        super.onPause()
    }

    override fun onDestroy() {
        // The view model outlives this fragment, so its noteId is cleared here rather than left
        // for whatever next reads the shared instance.
        viewModel.noteId = null
        super.onDestroy()
    }

    private fun setupNavbar() {
        requireView().findViewById<ImageButton>(R.id.back_button).setOnClickListener {
            navController.navigateUp()
        }
    }

    private fun setupList() {
        // Switch taps map to the favorites and shared toggles, and cell taps map to the recruits
        // and attachments handlers; every other cell type or action is ignored.
        adapter = RecruitNoteCreateEditAdapter { action ->
            when (action) {
                is RecruitNoteCreateEditAction.SwitchTappedAction -> {
                    when (action.cellType) {
                        RecruitInfoType.TYPE_FAVORITES -> viewModel.updateFavoritesField(action.isChecked)
                        RecruitInfoType.TYPE_SHARED -> viewModel.updateSharedField(action.isChecked)
                        else -> {}
                    }
                }
                is RecruitNoteCreateEditAction.CellTappedAction -> {
                    when (action.cellType) {
                        RecruitInfoType.TYPE_RECRUITS -> viewModel.recruitsTapped()
                        RecruitInfoType.TYPE_ATTACHMENTS -> viewModel.attachmentsTapped()
                        else -> {}
                    }
                }
                else -> {}
            }
        }
        requireView().findViewById<RecyclerView>(R.id.noteInfoRv).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.noteInfoRv).layoutManager = LinearLayoutManager(activity)
        val dividerItemDecoration = DividerItemDecoration(
            activity,
            DividerItemDecoration.VERTICAL
        )
        requireView().findViewById<RecyclerView>(R.id.noteInfoRv).addItemDecoration(dividerItemDecoration)
    }

    private fun setupSaveButton() {
        requireView().findViewById<Button>(R.id.button).setOnClickListener {
            viewModel.save()
        }
    }

    private fun bindVM() {
        // Each emission replaces the adapter's data and rewrites both text fields; a null title or
        // text is shown as an empty string.
        viewModel.noteCreateEditLiveData.observe(viewLifecycleOwner, Observer { editModel ->
            adapter.setData(editModel)

            requireView().findViewById<TextInputEditText>(R.id.titleTie).text =
                SpannableStringBuilder(editModel.title ?: "")
            requireView().findViewById<TextInputEditText>(R.id.noteTextTie).text =
                SpannableStringBuilder(editModel.text ?: "")
        })

        requireView().findViewById<TextInputEditText>(R.id.titleTie).apply {
            onChange { viewModel.setTitle(it) }
            // Enter hides the keyboard and moves focus away from the field
            setOnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Enter is consumed for both key-down and key-up, so the field never receives
                    // it, but the keyboard is hidden and focus moved to the root layout only on
                    // key-up, so this runs once per press.
                    if (event.action == KeyEvent.ACTION_UP) {
                        v.hideKeyboard()
                        requireView().findViewById<ConstraintLayout>(R.id.root_layout).requestFocus()
                    }
                    true
                } else {
                    false
                }
            }
        }

        requireView().findViewById<TextInputEditText>(R.id.noteTextTie).apply {
            onChange { viewModel.setText(it) }
            // The note body gets the same Enter handling as the title, so Enter ends editing
            // instead of reaching the field.
            setOnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        v.hideKeyboard()
                        requireView().findViewById<ConstraintLayout>(R.id.root_layout).requestFocus()
                    }
                    true
                } else {
                    false
                }
            }
        }

        viewModel.loading.observe(viewLifecycleOwner, Observer {
            // true shows the loading overlay; false sets it to GONE, so it takes no layout space.
            requireView().findViewById<RelativeLayout>(R.id.loading_view).visibility = when (it) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        })

        viewModel.error.observe(viewLifecycleOwner, Observer {
            // Only a missing title is shown to the user; a save API error is only logged, and any
            // other error value is ignored.
            if (it is RecruitNoteDetailsViewModel.NoteDetailsError.TitleRequiredError) {
                showError("Error", "Title is required")
            } else if (it is RecruitNoteDetailsViewModel.NoteDetailsError.SaveApiError) {
                Log.v("NoteDetailsFragment", "Error while saving")
            }
        })
    }

    private fun showError(title: String, message: String) {
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton("${getString(R.string.Common_Ok)}") { _, _ ->
            }
        }
        alertDialog.show()
        // The view model is told the error was handled as soon as the dialog is shown, not when OK
        // is tapped.
        viewModel.errorShown()
    }
}
