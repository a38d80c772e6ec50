/*
 * Shows a recruit's skill log as a list in a tab of RecruitDetailsFragment and drives that
 * screen's floating button. onActivityCreated finds the button through the parent's view and
 * installs an empty adapter. onResume shows the button, wires its click to the presenter and
 * starts a load. The presenter then calls back setLoading and setSkillLogData. Each data set gets
 * a new adapter, whose callbacks collapse the parent's app bar or open the create/edit screen. The
 * parent must be a RecruitDetailsFragment with its view created, or the casts and !! throw.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.ui

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvovia.arimobile.MainActivity
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.data.skills.SkillEvaluation
import com.jalvovia.arimobile.domain.usecases.GetSkillLogUseCase
import com.jalvovia.arimobile.ui.recruit_details.RecruitDetailsFragment
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.adapter.SkillLogAdapter
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.adapter.SkillLogGroup
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.presenter.SkillLogPresenter
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.view.SkillLogView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.koin.android.ext.android.inject

class SkillLogFragment : MvpAppCompatFragment(R.layout.fragment_skilllog_list), SkillLogView {

    /**
     * Replaced each time setSkillLogData delivers groups.
     */
    private lateinit var adapter: SkillLogAdapter

    @InjectPresenter
    lateinit var presenter: SkillLogPresenter

    private val getSkillLogUseCase: GetSkillLogUseCase by inject()

    // The details screen's button: set by newInstance and taken again from the details screen's
    // view in onActivityCreated, so a page the system recreated, or a rebuilt view, has it too
    private lateinit var fab: FloatingActionButton

    @ProvidePresenter
    fun providePresenter(): SkillLogPresenter = SkillLogPresenter(getSkillLogUseCase, arguments?.getString(RECRUIT_ID, null))

    companion object{

        const val RECRUIT_ID = "RECRUIT_ID"

        fun newInstance(fab: FloatingActionButton, recruitId: String): SkillLogFragment {
            val fragment = SkillLogFragment()
            val args = Bundle()
            args.putString(RECRUIT_ID, recruitId)
            fragment.fab = fab
            fragment.arguments = args;

            return fragment
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs before onResume, so setupFab and setLoading find fab initialised even when
        // newInstance was not the path that created this fragment.
        fab = (parentFragment as RecruitDetailsFragment).view!!.findViewById(R.id.fab_skill_log)

        view!!.findViewById<RecyclerView>(R.id.skill_log_list_view).layoutManager = LinearLayoutManager(context)

        val collapseAppBar = {
            (parentFragment as RecruitDetailsFragment).view!!.findViewById<AppBarLayout>(R.id.top_bar).setExpanded(false,false)
        }

        val openDetails = { evaluation: SkillEvaluation  ->
            presenter.createEditSkillLog(evaluation, activity as MainActivity)
        }

        // The empty list gives the RecyclerView an adapter before the first load returns.
        adapter = SkillLogAdapter(collapseAppBar, openDetails, ArrayList())
        view!!.findViewById<RecyclerView>(R.id.skill_log_list_view).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(R.id.skill_log_list_view).addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

        view!!.findViewById<RecyclerView>(R.id.skill_log_list_view).adapter = adapter
    }

    private fun setupFab() {

        // bringToFront keeps the button drawn above the list.
        fab.show()
        fab.bringToFront()

        // Clicking starts a new evaluation built from the active skills.
        fab.setOnClickListener {
            presenter.createSkillLogClicked(activity as MainActivity)
        }
    }

    override fun onResume() {
        super.onResume()

        setupFab()
        // Loads on every resume, so returning from the create/edit screen fetches the log again.
        presenter.loadSkillLog()

        fab.setOnClickListener {
            presenter.createSkillLogClicked(activity as MainActivity)
        }
    }

    /**
     * Does the same thing as clicking the button, for code that holds this fragment.
     */
    fun fabClicked() {
        presenter.createSkillLogClicked(activity as MainActivity)
    }

    override fun setSkillLogData(groups: java.util.ArrayList<SkillLogGroup>) {
        val collapseAppBar = {
            (parentFragment as RecruitDetailsFragment).view!!.findViewById<AppBarLayout>(R.id.top_bar).setExpanded(false, false)
        }

        val openDetails = { evaluation: SkillEvaluation ->
            presenter.createEditSkillLog(evaluation, activity as MainActivity)
        }

        // Uses the same two callbacks as the adapter built in onActivityCreated.
        adapter = SkillLogAdapter(collapseAppBar, openDetails, groups)
        view!!.findViewById<RecyclerView>(R.id.skill_log_list_view).adapter = adapter
    }

    override fun setLoading(loading: Boolean) {
        if(loading) {
            view!!.findViewById<RelativeLayout>(R.id.loading_view).visibility = View.VISIBLE
            // The button stays hidden for the whole load. The presenter calls setLoading(false) on
            // both success and error, so the button comes back either way.
            fab.hide()
        }else {
            view!!.findViewById<RelativeLayout>(R.id.loading_view).visibility = View.GONE
            fab.show()
            fab.bringToFront()
        }
    }

}
