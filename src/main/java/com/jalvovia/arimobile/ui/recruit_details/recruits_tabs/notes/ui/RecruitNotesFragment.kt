/*
 * Shows one recruit's notes as a divided vertical list and wires up a create-note button that sits
 * in the parent fragment's view. Moxy builds RecruitNotesPresenter through providePresenter,
 * giving it the arguments bundle that newInstance fills under RECRUIT_ID and a use case from Koin.
 * onViewCreated fetches the button, onActivityCreated starts the download and builds the list, and
 * the presenter answers through setNotes and setLoading. Taps on the button or a row go to the
 * presenter together with MainActivity's navigation controller.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.ui

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvovia.arimobile.MainActivity
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.data.note.dto.NoteItem
import com.jalvovia.arimobile.domain.usecases.GetNotesUseCase
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.adapter.RecruitNotesAdapter
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.presenter.RecruitNotesPresenter
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.view.RecruitNotesView
import com.google.android.material.floatingactionbutton.FloatingActionButton

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.koin.android.ext.android.inject

@Suppress("DEPRECATION")
class RecruitNotesFragment: MvpAppCompatFragment(R.layout.fragment_recruit_notes_view), RecruitNotesView {

    /**
     * Koin resolves this lazily, on first access, which is in providePresenter.
     */
    private val getNotesUseCase: GetNotesUseCase by inject()

    /**
     * Filled by the binder class below, never assigned directly here.
     */
    @InjectPresenter
    lateinit var presenter: RecruitNotesPresenter
    /**
     * Created in setupNoteList, so setNotes works only after that has run.
     */
    private lateinit var adapter: RecruitNotesAdapter
    /**
     * The host's button: onViewCreated takes it from the host's view, so a fragment the system
     * recreated with the plain constructor has it too.
     */
    private lateinit var fab: FloatingActionButton

    /**
     * Moxy calls this through the binder's providePresenter when it needs a presenter.
     */
    @ProvidePresenter
    fun providePresenter(): RecruitNotesPresenter {
        return RecruitNotesPresenter(arguments, getNotesUseCase)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The download starts before the list exists, and the presenter reports back through
        // setLoading and setNotes.
        presenter.downloadNotes()
        setupNoteList()
    }

    /**
     * The button lives in the parent's layout, so it is shown and raised above its siblings. Its
     * click is routed to this fragment's presenter.
     */
    private fun setupFab() {
        fab.show()
        fab.bringToFront()
        fab.setOnClickListener {
            presenter.createNoteTapped((activity as MainActivity).navController())
        }


    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the shared button is shown again and points back at this
        // presenter.
        setupFab()
        fab.setOnClickListener {
            presenter.createNoteTapped((activity as MainActivity).navController())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls throw IllegalStateException if the fragment is not nested in a parent or the
        // parent has no view yet.
        fab = requireParentFragment().requireView().findViewById(R.id.fab_notes)
        fab.setOnClickListener {
            presenter.createNoteTapped((activity as MainActivity).navController())

        }
    }

    /**
     * Row taps reach the presenter through the showNoteTapped method reference.
     */
    private fun setupNoteList() {
        val navController = (activity as MainActivity).navController()
        adapter = RecruitNotesAdapter(
                navController,
                presenter::showNoteTapped
        )
        requireView().findViewById<RecyclerView>(R.id.note_list_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.note_list_view)
                .layoutManager = LinearLayoutManager(activity)
        // Each call adds one more divider decoration to this RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.note_list_view)
                .addItemDecoration(
                        DividerItemDecoration(
                                activity,
                                DividerItemDecoration.VERTICAL
                        )
                )
    }

    /**
     * Does the same thing as the button's listener.
     */
    fun fabClicked() {
        presenter.createNoteTapped((activity as MainActivity).navController())
    }

    companion object {
        /**
         * Key for the recruit id in the arguments bundle that providePresenter hands to the
         * presenter.
         */
        const val RECRUIT_ID = "RECRUIT_ID"

        /**
         * The host passes in its fab; onViewCreated takes it from the host's view again.
         */
        fun newInstance(recruitId: String, fab: FloatingActionButton): RecruitNotesFragment {
            val args = Bundle()
            args.putString(RECRUIT_ID, recruitId)
            val fragment = RecruitNotesFragment()
            fragment.fab = fab
            fragment.arguments = args
            return fragment
        }
    }

    override fun setNotes(notes: List<NoteItem>) {
        // The whole list is replaced, not merged.
        adapter.data = notes
    }

    /**
     * loading and !loading cover every case, so visibility is always set.
     */
    override fun setLoading(loading: Boolean) {
        when {
            // GONE also frees the overlay's layout space, not just its pixels.
            loading -> requireView().findViewById<RelativeLayout>(R.id.loading_view).visibility = View.VISIBLE
            !loading -> requireView().findViewById<RelativeLayout>(R.id.loading_view).visibility = View.GONE
        }
    }
}
