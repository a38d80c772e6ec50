/*
 * Shows an attachment's editable fields in a list and sends the user's edits to a Moxy presenter.
 * When the activity is created, the fragment gives the presenter the activity's nav controller. It
 * builds the adapter, whose callback sends title and favorite-switch changes to the presenter, and
 * it passes the navigation-argument attachment to the presenter. The presenter side calls back
 * through setAttachmentVM, which hands the model to the adapter.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.note_attachment_details_edit.ui

import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.jalvovia.arimobile.MainActivity
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.extensions.hideKeyboard
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.AttachmentDetailsListener
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.note_attachment_details_edit.presenter.NoteAttachmentDetailsEditPresenter

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.koin.android.ext.android.getKoin

class NoteAttachmentDetailsEditFragment : MvpAppCompatFragment(R.layout.fragment_attachment_details_edit_view), NoteAttachmentDetailsEditView {

	// Scope shared with the attachment details screen that provides the listener
	private val scope = getKoin().getScope("NoteAttachmentDetailsFragment")

	/**
	 * Moxy fills this through the binder class, which creates the presenter with providePresenter.
	 */
	@InjectPresenter
	lateinit var presenter: NoteAttachmentDetailsEditPresenter
	/**
	 * The listener comes from the shared scope, so that scope must already exist when this
	 * fragment is built, because the scope field is resolved at construction.
	 */
	@ProvidePresenter
	fun providePresenter(): NoteAttachmentDetailsEditPresenter = NoteAttachmentDetailsEditPresenter(scope.get<AttachmentDetailsListener>())
	private lateinit var adapter: NoteAttachmentDetailsEditAdapter
	private lateinit var navController: NavController

// - Initializers

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		navController = (activity as MainActivity).navController()
		// The fragment must be opened with navigation arguments, or this throws.
		val args = NoteAttachmentDetailsEditFragmentArgs.fromBundle(arguments!!)
		presenter.navController = navController

		// Each adapter action maps to exactly one presenter call: a title text change or a
		// favorite-switch state.
		adapter = NoteAttachmentDetailsEditAdapter(actionListener = {
			when (it) {
				is NoteAttachmentDetailsEditAction.TitleChangedAction -> presenter.titleChanged(it.text)
				is NoteAttachmentDetailsEditAction.SwitchTappedAction -> presenter.favoritesChanged(isChecked = it.isChecked)
			}
		})
		requireView().findViewById<RecyclerView>(R.id.attachments_details_list_view).adapter = adapter
		requireView().findViewById<RecyclerView>(R.id.attachments_details_list_view).addItemDecoration(
				DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))

		// This is set after the adapter is assigned, because setAttachmentVM uses the lateinit
		// adapter and would throw before it exists.
		presenter.attachment = args.attachment
		setupNavbar()
		// Moves focus to the root layout, so no input row holds focus when the screen opens.
		requireView().findViewById<ConstraintLayout>(R.id.root_layout).requestFocus()
	}

	override fun onPause() {
		// Hides the keyboard from whichever view has focus; nothing happens if no view is focused.
		activity?.currentFocus?.let { it.hideKeyboard() }
		super.onPause()
	}

	override fun onDestroyView() {
		// Tells the presenter before the view hierarchy is torn down.
		presenter.viewDestroyed()
		super.onDestroyView()
	}

// - Private Methods

	private fun setupNavbar() {
		requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { presenter.back() }
	}

// - View Implementations

	override fun setAttachmentVM(attachmentVM: NoteAttachmentDetailsEditPresenter.AttachmentEditVM) {
		adapter.setData(attachmentVM)
	}
}
