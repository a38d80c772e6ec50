/*
 * Screen for creating or editing a recruit's skill-log evaluation, driven by a Moxy presenter
 * built from the navigation arguments and an injected use case. The title and comment fields push
 * each edit to the presenter, and the create button hands it the evaluation list held by the
 * adapter. The presenter answers through the view methods to toggle loading, flag a missing title,
 * prefill fields and show the remove button. Setup finishes with presenter.init(), so the adapter,
 * listeners and back handling all exist before the presenter pushes any state.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.create_edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvovia.arimobile.MainActivity
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.data.skills.SkillListItem
import com.jalvovia.arimobile.data.skills.SkillValue
import com.jalvovia.arimobile.domain.usecases.CreateEditSkillLogUseCase
import com.jalvovia.arimobile.extensions.hideKeyboard
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.create_edit.adapter.SkillEvaluationAdapter
import kotlinx.android.synthetic.main.create_edit_skill_log_fragment.view.*
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.inject

class CreateEditSkillLog : MvpAppCompatFragment(R.layout.create_edit_skill_log_fragment),
    CreateEditSkillLogView {

    /**
     * Resolved lazily through Koin, so the first access in providePresenter triggers the lookup.
     */
    private val createEditSkillLogUseCase: CreateEditSkillLogUseCase by inject()

    /**
     * Assigned in onActivityCreated; fillFields and onResume read it, so they must not run before
     * that assignment.
     */
    private lateinit var adapter: SkillEvaluationAdapter

    @InjectPresenter
    lateinit var presenter: CreateEditSkillLogPresenter

    @ProvidePresenter
    fun providePresenter(): CreateEditSkillLogPresenter {
        // Throws if the fragment was opened without an arguments bundle.
        val args = CreateEditSkillLogArgs.fromBundle(arguments!!)
        return CreateEditSkillLogPresenter(
            createEditSkillLogUseCase,
            args.evaluation,
            args.recruitId,
            args.skillLogList.toList()
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as AppCompatActivity).setSupportActionBar(view!!.toolbar)
        // Assumes the host activity is MainActivity; any other host fails this cast.
        val navController = (activity as MainActivity).navController()
        view!!.toolbar.setNavigationOnClickListener {
            navController.navigateUp()
        }
        // Bound to this fragment's lifecycle, so the system back key navigates up like the toolbar
        // arrow only while this screen is active.
        requireActivity().onBackPressedDispatcher.addCallback(this) { navController.navigateUp() }

        adapter = SkillEvaluationAdapter()
        view!!.evaluations_list_view.adapter = adapter
        view!!.evaluations_list_view.layoutManager = LinearLayoutManager(activity)
        view!!.title_edit_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Also fires when fillFields calls setText, so the presenter receives the
                // prefilled title; a null Editable becomes an empty string.
                presenter.setEvaluationTitle(s?.toString() ?: "")
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        view!!.commentTie.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Same as the title watcher: prefilled comments also reach the presenter.
                presenter.setEvaluationComment(s?.toString() ?: "")
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Assigned before init so the presenter can already navigate back during or after
        // initialisation.
        presenter.back = { navController.navigateUp() }
        view!!.create_button.setOnClickListener {
            // Sends the list values as currently edited in the adapter, not a copy kept by the
            // fragment.
            presenter.createButtonTapped(adapter.data)
        }
        presenter.init()
    }

    override fun onResume() {
        super.onResume()
        // Redraws the screen, keeps the remove button drawn above overlapping views and rebinds
        // the list on each return.
        view?.invalidate()
        view!!.remove_skill_log_button.bringToFront()
        adapter.notifyDataSetChanged()
    }

    override fun onPause() {
        activity?.currentFocus?.hideKeyboard()
        super.onPause()
    }

    override fun setLoading(visible: Boolean) {
        // The spinner and the create button are shown mutually exclusively.
        view!!.loading_view.visibility = if (visible) View.VISIBLE else View.GONE
        view!!.create_button.visibility = if (!visible) View.VISIBLE else View.GONE
    }

    override fun showError() {
        view!!.title_edit_text.error = "Please fill title"
    }

    override fun fillFields(
        title: String,
        comment: String?,
        skillLogList: List<SkillListItem>,
        skillValues: List<SkillValue>
    ) {
        view!!.title_edit_text.setText(title)
        // A non-empty title is taken to mean edit mode, e.g. "Daily" switches the button to "Save"
        // and the toolbar to the edit title; an empty one keeps the layout's create labels.
        if (title.isNotEmpty()) {
            view!!.create_button.text = "Save"
            view!!.toolbar.title = getString(R.string.Recruits_Details_Skill_Log_Title_edit)
        }
        adapter.skillListItem = skillLogList

        adapter.data = skillValues
        view!!.commentTie.setText(comment)
    }

    override fun setRemoveButton(visible: Boolean) {
        // INVISIBLE keeps the button's layout space; the click listener is attached only when it
        // is shown.
        if (!visible) view!!.remove_skill_log_button.visibility = View.INVISIBLE
        else {
            view!!.remove_skill_log_button.visibility = View.VISIBLE
            view!!.remove_skill_log_button.bringToFront()
            view!!.remove_skill_log_button.setOnClickListener {
                presenter.removeSkillLog()
            }
        }

    }
}
