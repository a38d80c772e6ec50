/*
 * Shows the tags from the navigation arguments as a checkbox list whose toggles update the
 * recruits filter. The adapter is built around the filter, the list, toolbar and back handling are
 * wired, and only then is the data assigned, which seeds the adapter's selection. The toolbar
 * button and system back both call navigateUp.
 */
package com.jalvovia.arimobile.ui.recruits.filtered.tags

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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

class RecruitsFilterTagsFragment : Fragment() {
    lateinit var navController: NavController
    lateinit var tagsAdapter: RecruitsFilterTagsAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tags_view, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //hide the title toolbar
        val toolbar = (activity as AppCompatActivity).supportActionBar
        toolbar?.hide()

        navController = (activity as MainActivity).navController()
        val args = RecruitsFilterTagsFragmentArgs.fromBundle(arguments!!)
        val tags = args.tags.toList()
        // The adapter receives the filter from the arguments, and each checkbox toggle assigns its
        // selected ids to that filter's tags.
        tagsAdapter = RecruitsFilterTagsAdapter(context!!, args.recruitsFilter)
        requireView().findViewById<RecyclerView>(R.id.tags_list_view).adapter = tagsAdapter
        requireView().findViewById<RecyclerView>(R.id.tags_list_view).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.tags_list_view)
            .addItemDecoration(
                DividerItemDecoration(
                    activity,
                    DividerItemDecoration.VERTICAL
                )
            )
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener { back() }
        // The callback is bound to this fragment's lifecycle, so it stops handling back once the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            navController.navigateUp()
        }
        // Tags sharing a title collapse to the first, so ids "1" and "2" both titled "Java" list
        // only "1"; a tag starts checked when the filter's tags hold its id, and null tags leave
        // all unchecked.
        tagsAdapter.data = tags.distinctBy { it.title }
            .mapIndexed { _, item ->
                CheckedTagItem(
                    args.recruitsFilter.tags?.contains(item.id) ?: false,
                    item
                )
            }
    }

    private fun back() {
        navController.navigateUp()
    }
}
