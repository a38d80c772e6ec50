/*
 * Shows a searchable, checkable list of files for a recruit note draft held in an activity-scoped
 * view model, and lets the user tick attachments or upload new ones. onCreate picks the edit or
 * create view model from the navigation argument, seeds the ticked ids from the draft and starts
 * loading files. onActivityCreated then wires the views, builds the adapter and subscribes to the
 * view model, in that order because the observer writes into the adapter. Ticking a row copies the
 * adapter's whole selection back into the draft. The add button checks read-storage permission,
 * opens a system chooser, and hands the returned uri to the view model for upload.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_list.common

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.SearchView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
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
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_recruit_list.common.NoteAttachmentsAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class NoteAttachmentListFragment : Fragment(R.layout.fragment_note_attachment_view) {
    /**
     * Media ids currently ticked. Set in setupViewModel and replaced on each selection change, so
     * a reloaded file list keeps the user's ticks.
     */
    private lateinit var checkedAttachmentsIds: MutableList<String>
    private lateinit var adapter: NoteAttachmentsAdapter
    private lateinit var navController: NavController
    private lateinit var viewModel: RecruitNoteDetailsViewModel
    /**
     * Set from the navigation arguments in onCreate. It decides which view model class
     * setupViewModel fetches.
     */
    private var isEditMode = false

    /**
     * Request codes matched in onActivityResult and onRequestPermissionsResult. They only need to
     * differ from each other within this fragment.
     */
    private val PICKFILE_RESULT_CODE = 1
    private val REQUEST_READ_PERMISSION = 2

    /**
     * Resolved lazily by Koin through the "viewModelFactory" qualifier, on first use in
     * setupViewModel.
     */
    val appViewModelFactory: ApplicationViewModelFactory by inject(named("viewModelFactory"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The `!!` throws if the fragment is opened without arguments.
        val args = NoteAttachmentListFragmentArgs.fromBundle(arguments!!)
        isEditMode = args.isEditMode
        // Must run after isEditMode is set, and before loadFiles, which needs viewModel.
        setupViewModel()
        // Loading starts before the view exists. Results arrive through fileListLiveData, which
        // bindVM observes once the view is ready.
        viewModel.loadFiles()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as AppCompatActivity).supportActionBar?.hide()
        // Throws ClassCastException if this fragment is hosted by any activity other than
        // MainActivity.
        navController = (activity as MainActivity).navController()

        setupUI()
        // initAdapter must precede bindVM, because the fileListLiveData observer can fire at once
        // and assigns adapter.data.
        initAdapter()
        bindVM()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Cancelled picks are ignored. A result with no uri is dropped in fileChosen.
            PICKFILE_RESULT_CODE -> if (resultCode == Activity.RESULT_OK) fileChosen(data?.data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Only the first result is read, since a single permission is requested. On denial
            // nothing happens and the user must tap the button again.
            REQUEST_READ_PERMISSION -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) openFilePicker()
        }
    }

    private fun back() {
        navController.navigateUp()
    }

    private fun setupUI() {
        setupRecyclerView()
        setupSearchBar()
        setupFab()
        requireView().findViewById<ImageButton>(R.id.back_button).setOnClickListener { back() }
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.attachments_list_view).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.attachments_list_view).addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.attachments_list_view).setOnClickListener { removeFocusSearch() }
    }

    private fun setupSearchBar() {
        requireView().findViewById<SearchView>(R.id.search_view).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                requireView().findViewById<SearchView>(R.id.search_view).clearFocus()
                requireView().findViewById<ConstraintLayout>(R.id.root_layout).requestFocus()
                // Returning false lets SearchView run its default submit handling as well.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Refilters on every keystroke against the data last set in bindVM.
                adapter.filter.filter(requireView().findViewById<SearchView>(R.id.search_view).query)
                return false
            }
        })
    }


    private fun setupFab() {
        requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            removeFocusSearch()
            if (checkPermissions()) {
                openFilePicker()
            } else {
                requestPermissions()
            }
        }
    }

    private fun requestPermissions() {
        requestPermissions(
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            REQUEST_READ_PERMISSION
        )
    }

    private fun checkPermissions(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun openFilePicker() {
        var chooseFile = Intent(Intent.ACTION_GET_CONTENT)
        chooseFile.type = "*/*"
        chooseFile = Intent.createChooser(chooseFile, "Choose a file")
        startActivityForResult(
            chooseFile,
            PICKFILE_RESULT_CODE)
    }

    private fun setupViewModel() {
        // Both lookups are scoped to the activity, so the draft in noteCreateEditLiveData is
        // shared with other fragments of that activity requesting the same class.
        viewModel = if (isEditMode) {
            ViewModelProviders.of(activity as AppCompatActivity, appViewModelFactory)[RecruitEditNoteDetailsViewModel::class.java]
        }
        else {
            ViewModelProviders.of(activity as AppCompatActivity, appViewModelFactory)[RecruitCreateNoteDetailsViewModel::class.java]
        }

        // Seeds the checked ids from the shared draft. The `!!` throws if the draft is unset.
        // Null attachments give an empty list, and attachments without a mediaId are dropped.
        checkedAttachmentsIds = viewModel.noteCreateEditLiveData.value!!.attachments?.toMutableList()?.mapNotNull { it.mediaId }.orEmpty().toMutableList()
    }

    private fun removeFocusSearch() {
        requireView().hideKeyboard()
        requireView().findViewById<SearchView>(R.id.search_view).clearFocus()
        requireView().findViewById<ConstraintLayout>(R.id.root_layout).requestFocus()
    }

    private fun initAdapter() {
        // The callback's two arguments are ignored and the selection is read whole from the
        // adapter. For example, if a is ticked among rows a, b and c, ticking c gives [a, c].
        adapter = NoteAttachmentsAdapter(requireContext()) { _, _ ->
            removeFocusSearch()

            val selectedAttachments = adapter.getSelectedAttachments()
            val newAttachmentsIds = selectedAttachments.mapNotNull { it.mediaId }
            checkedAttachmentsIds = newAttachmentsIds.toMutableList()
            // Passes the full selected list, not just the changed row, to the view model.
            viewModel.fillNoteAttachments(selectedAttachments.toMutableList())
        }
        requireView().findViewById<RecyclerView>(R.id.attachments_list_view).adapter = adapter
    }

    private fun fileChosen(uri: Uri?) {
        uri?.let {
            // Nothing comes back from this call. Any change to the list shows up only through the
            // observed LiveData.
            viewModel.uploadMedia(it)
        }
    }

    private fun bindVM() {
        with(viewModel) {
            // viewLifecycleOwner stops these observers when the view is destroyed, so returning to
            // this screen does not stack duplicate observers.
            loading.observe(viewLifecycleOwner, Observer {
                requireView().findViewById<RelativeLayout>(R.id.loading_view).isVisible = it
            })
            fileListLiveData.observe(viewLifecycleOwner, Observer {
                Log.v("NoteRecruitesEdit", "RecruitsUpdated")
                // Rows are rebuilt with their tick state from the stored ids. With ids [m1] and
                // files m1 and m2, m1 shows ticked and m2 unticked.
                val attachments = it.map { attachment ->
                    CheckedNoteAttachmentItem(checkedAttachmentsIds.contains(attachment.mediaId), attachment)
                }
                adapter.data = attachments
                // Reapplies the current query so a search typed before the reload stays in effect.
                adapter.filter.filter(requireView().findViewById<SearchView>(R.id.search_view).query)
            })

        }
    }
}
