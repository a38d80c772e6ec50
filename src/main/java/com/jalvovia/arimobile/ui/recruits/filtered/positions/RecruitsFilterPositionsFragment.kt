/*
 * Shows the positions picker screen. It reads the positions and the recruits filter from its
 * navigation arguments, builds the adapter around that filter, and fills the list with one
 * checkbox per position title. Checkbox changes reach the filter through the adapter. Both the
 * toolbar's navigation button and the system back press just navigate up.
 */
package com.jalvovia.arimobile.ui.recruits.filtered.positions

import android.os.Bundle

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvovia.arimobile.MainActivity
import com.jalvovia.arimobile.R

class RecruitsFilterPositionsFragment : Fragment(R.layout.fragment_positions_view) {

    lateinit var navController: NavController;

    lateinit var positionsAdapter: RecruitsFilterPositionsAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val appCompatActivity: AppCompatActivity = activity as AppCompatActivity
        appCompatActivity.supportActionBar?.hide()

        navController = (activity as MainActivity).navController()

        val positions = RecruitsFilterPositionsFragmentArgs.fromBundle(arguments!!).positions.toList()

        positionsAdapter = RecruitsFilterPositionsAdapter(context!!, RecruitsFilterPositionsFragmentArgs.fromBundle(arguments!!).recruitsFilter)

        view!!.findViewById<RecyclerView>(R.id.positions_list_view).adapter = positionsAdapter
        view!!.findViewById<RecyclerView>(R.id.positions_list_view).layoutManager = LinearLayoutManager(activity);
        view!!.findViewById<RecyclerView>(R.id.positions_list_view).addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

        view!!.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {back()}
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            back()
        }

        // Keeps the first item of each title, so two items titled Cook with ids a and b show as
        // one row with id a. A row starts checked only if the filter already lists its id, and
        // null positions leave every row unchecked.
        positionsAdapter.data = positions.distinctBy { it.title }.map { it -> CheckedPositionItem(RecruitsFilterPositionsFragmentArgs.fromBundle(arguments!!).recruitsFilter.positions?.contains(it.id) ?: false, it) }


    }


    private fun back() {
        navController.navigateUp();
    }

}
