package com.jalvovia.arimobile.ui.dashboard.todos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.di.factories.ApplicationViewModelFactory
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class TodosFragment : Fragment() {

    /**
     * Set only in onActivityCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter : TodoAdapter

    /**
     * Resolved lazily by Koin under the "viewModelFactory" qualifier on first access.
     */
    private val appViewModelFactory: ApplicationViewModelFactory by inject(named("viewModelFactory"))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment manager attaches the view to the container itself
        return inflater.inflate(R.layout.todos_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        adapter = TodoAdapter()
        // requireView works here because onCreateView has already returned the inflated layout.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.todolist)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter

        // Reading tasks starts the load; the list follows every value the view model sets.
        ViewModelProviders.of(this, appViewModelFactory)[TodosViewModel::class.java]
            .tasks.observe(viewLifecycleOwner, Observer { adapter.setData(it) })
    }
}
