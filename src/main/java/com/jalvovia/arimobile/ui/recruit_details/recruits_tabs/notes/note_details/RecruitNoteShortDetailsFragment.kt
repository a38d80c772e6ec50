/*
 * Shows one recruit note's details inside a Moxy fragment and passes user actions to its
 * presenter. On activity creation the fragment reads the note and recruit ids from its navigation
 * arguments, builds the attachment list, hands the ids and the activity's NavController to the
 * presenter and wires the navbar buttons. The presenter then drives the screen through the view
 * methods: the loading overlay, note fields, attachment list updates, error dialogs and the delete
 * confirmation, whose positive button calls back into the presenter to delete.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.jalvovia.arimobile.MainActivity
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.data.note.dto.NoteDetails
import com.jalvovia.arimobile.domain.usecases.DeleteNoteUseCase
import com.jalvovia.arimobile.domain.usecases.GetNoteUseCase
import com.jalvovia.arimobile.extensions.px
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.RecruitNoteShortDetailsPresenter.AttachmentVM
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.RecruitNoteShortDetailsPresenter.NoteShortDetailsError
import com.jalvovia.arimobile.ui.utils.SpacesItemDecoration
import com.jalvovia.arimobile.utils.CachedImagesRepository
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.inject

class RecruitNoteShortDetailsFragment : MvpAppCompatFragment(R.layout.fragment_recruit_short_note_details_view), RecruitNoteShortDetailsView {
    @InjectPresenter
    lateinit var presenter: RecruitNoteShortDetailsPresenter

    /**
     * Moxy calls this to build the presenter; the three Koin-injected dependencies below are lazy
     * delegates, so they are resolved on this first access.
     */
    @ProvidePresenter
    fun providePresenter(): RecruitNoteShortDetailsPresenter = RecruitNoteShortDetailsPresenter(getNoteUseCase, deleteNoteUseCase, cachedImagesRepository)

    private val getNoteUseCase: GetNoteUseCase by inject()
    private val deleteNoteUseCase: DeleteNoteUseCase by inject()
    private val cachedImagesRepository: CachedImagesRepository by inject()

    private lateinit var navController: NavController
    private lateinit var adapter: RecruitNotesShortDetailsAttachmentsAdapter

    /**
     * Order matters here: the adapter is created before the presenter receives its ids, so the
     * lateinit adapter exists by the time updateAttachmentList or updateAttachmentIndex can be
     * called, and navController is assigned before setupNavbar's back button uses it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        navController = (activity as MainActivity).navController()

        val args = RecruitNoteShortDetailsFragmentArgs.fromBundle(arguments!!)

        initAdapter()

        presenter.setNavController(navController)
        presenter.noteId = args.noteId
        presenter.recruitId = args.recruitId

        setupNavbar()
    }

    private fun setupNavbar() {
        view!!.findViewById<ImageButton>(R.id.back_button).apply {
            setOnClickListener { navController.navigateUp() }
        }

        view!!.findViewById<ImageButton>(R.id.edit_button).apply {
            setOnClickListener { presenter.editNoteTapped() }
        }

        view!!.findViewById<ImageButton>(R.id.delete_button).apply {
            setOnClickListener { presenter.deleteNoteTapped() }
        }
    }

    private fun initAdapter() {
        // Attachment taps go straight to the presenter through a method reference, and the list
        // starts empty until the presenter supplies items.
        adapter = RecruitNotesShortDetailsAttachmentsAdapter(presenter::attachmentTapped)
        view!!.findViewById<RecyclerView>(R.id.attachmentsRv).adapter = adapter

        // Adds spacing of 10.px between attachment items along the horizontal axis.
        SpacesItemDecoration(10.px, SpacesItemDecoration.Orientation.HORIZONTAL).apply {
            view!!.findViewById<RecyclerView>(R.id.attachmentsRv).addItemDecoration(this)
        }

        adapter.data = listOf()
    }

    override fun setLoading(loading: Boolean) {
        view!!.findViewById<RelativeLayout>(R.id.loading_view).visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Both error kinds show an OK-only dialog whose button invokes presenter::back, so dismissing
     * either error goes through the presenter.
     */
    override fun showError(error: NoteShortDetailsError) {
        when (error) {
            is NoteShortDetailsError.DeleteError -> showError("Error", "Error while deleting", presenter::back)
            is NoteShortDetailsError.LoadNoteApiError -> showError("Error", "Error during loading", presenter::back)
        }
    }

    override fun setNoteDetails(noteDetails: NoteDetails) {
        view!!.findViewById<TextView>(R.id.titleTv).apply {
            text = noteDetails.name
        }
        view!!.findViewById<TextView>(R.id.authorTv).apply {
            text = getString(R.string.RecruitsNote_Details_Author, noteDetails.author?.name)
        }
        view!!.findViewById<TextView>(R.id.dateTv).apply {
            text = getString(R.string.RecruitNote_Details_DateModified, formatDate(noteDetails.modified))
        }
        view!!.findViewById<TextView>(R.id.noteTextTv).apply {
            text = noteDetails.content
        }

        // A null attachments list counts as zero, which hides both the attachments label and the
        // list; with 3 attachments the count 3 is formatted into the label and both are shown.
        val attachmentsCount = noteDetails.attachments?.count() ?: 0

        if (attachmentsCount > 0) {
            view!!.findViewById<TextView>(R.id.attachmentsTv).apply {
                text = getString(R.string.Notes_Attachments_Count).format(attachmentsCount)
            }
            setAttachmentVisible(true)
        } else {
            setAttachmentVisible(false)
        }
    }

    /**
     * The negative button has an empty handler, so cancelling only closes the dialog; only the
     * positive button reaches presenter.deleteNote.
     */
    override fun showDeleteConfirmationDialog() {
        val alertDialog = AlertDialog.Builder(context!!)

        alertDialog.setTitle(getString(R.string.Notes_Notes_DeleteNoteDialog_Title))
                .setMessage(getString(R.string.Notes_Notes_DeleteNoteDialog_Message))
                .setPositiveButton(getString(R.string.Notes_Notes_DeleteNoteDialog_PositiveButton)) { _, _ ->
                    presenter.deleteNote()
                }
                .setNegativeButton(getString(R.string.Notes_Notes_DeleteNoteDialog_NegativeButton)) { _, _ -> }

        alertDialog.show()
    }

    override fun updateAttachmentList(list: List<AttachmentVM>) {
        adapter.data = list
    }

    /**
     * Rebinds only the row at index instead of replacing the adapter's data.
     */
    override fun updateAttachmentIndex(index: Int) {
        adapter.notifyItemChanged(index)
    }

    /**
     * completion may be null, in which case OK only closes the dialog.
     */
    private fun showError(title: String, message: String, completion: (() -> Unit)?) {
        val alertDialog = AlertDialog.Builder(context!!)

        alertDialog.setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.Common_Ok)) { _, _ -> completion?.invoke() }

        alertDialog.show()
    }

    private fun setAttachmentVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE

        view!!.findViewById<TextView>(R.id.attachmentsTv).visibility = visibility

        view!!.findViewById<RecyclerView>(R.id.attachmentsRv).visibility = visibility
    }

    /**
     * Parses a UTC timestamp with milliseconds and no zone suffix, then prints only the date in
     * the device's default time zone, because dfOutput sets none; an input at 23:30 UTC therefore
     * shows the next day's date on a device two hours ahead of UTC.
     */
    private fun formatDate(dateStr: String?): String {
        val dfInput = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss.SSS", Locale.ENGLISH)
        dfInput.timeZone = TimeZone.getTimeZone("UTC")

        val date = dfInput.parse(dateStr)

        val dfOutput = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)

        return dfOutput.format(date)
    }
}
