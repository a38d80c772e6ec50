/*
 * Full-screen picker for a recruits group. It hides the action bar, reads the group list and
 * current group id from the navigation arguments, and fills a GroupsAdapter with them. Tapping a
 * row passes that row's tag to setGroup on the presenter of RecruitsFragment.instance and then
 * goes back, while the back button only goes back. Everything is wired in onActivityCreated, after
 * onCreateView has inflated the layout that requireView returns.
 */
package com.jalvovia.arimobile.ui.recruits.selected_group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.ui.recruits.RecruitsFragment

class SelectedGroupFragment: Fragment() {
    lateinit var groupsAdapter: GroupsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.selected_group_fragment,container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as AppCompatActivity).supportActionBar?.hide()

        val args = SelectedGroupFragmentArgs.fromBundle(arguments!!)

        requireView().findViewById<ImageButton>(R.id.back_button_group).setOnClickListener {
            this.activity!!.onBackPressed()
        }

        val selectedGroup = args.groupId
        val groups = args.groups

        // it is the tapped row, whose tag bind set to the group's id.
        groupsAdapter = GroupsAdapter(requireContext(), View.OnClickListener {
            val recruitsFragment = RecruitsFragment.instance
            val presenter = recruitsFragment.presenter
            presenter.setGroup(it.tag.toString())
            this.activity!!.onBackPressed()
        })

        requireView().findViewById<RecyclerView>(R.id.group_list_view).apply {
            // The list is laid out as a single vertical column of rows.
            layoutManager = LinearLayoutManager(this@SelectedGroupFragment.activity)
        }

        requireView().findViewById<RecyclerView>(R.id.group_list_view).apply {
            adapter = groupsAdapter
        }

        // selectedGroup may be null, which makes the adapter highlight the group whose id is
        // empty.
        groupsAdapter.setGroups(groups, selectedGroup)
    }
}
