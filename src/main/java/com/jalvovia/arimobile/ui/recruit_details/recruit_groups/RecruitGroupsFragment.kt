/*
 * Shows the group titles from the navigation arguments as a vertical list with dividers, using the
 * shared titles layout and RecruitTitlesAdapter. The toolbar's back arrow goes up through
 * MainActivity's navigation controller.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruit_groups

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvovia.arimobile.MainActivity
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.ui.recruit_details.RecruitTitlesAdapter

/**
 * Lists the titles of the recruit's groups passed in the navigation arguments.
 */
class RecruitGroupsFragment : Fragment(R.layout.fragment_recruit_titles_view) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment has no arguments bundle. The generated Args
        // class reads the groups from that bundle.
        val groups = RecruitGroupsFragmentArgs.fromBundle(requireArguments()).groups

        view.findViewById<Toolbar>(R.id.toolbar).apply {
            title = getString(R.string.Recruits_Details_Groups_Title)
            // The cast assumes MainActivity hosts this fragment. Under any other host, the click
            // throws ClassCastException.
            setNavigationOnClickListener { (activity as MainActivity).navController().navigateUp() }
        }
        view.findViewById<RecyclerView>(R.id.titles_list_view).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            // Only each group's title reaches the adapter, in the order the arguments give.
            adapter = RecruitTitlesAdapter(groups.map { it.title })
        }
    }
}
