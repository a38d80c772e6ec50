package com.jalvovia.arimobile.ui.dashboard.todos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovia.arimobile.R

class TodosFragment : Fragment() {

    /**
     * Reading this before onActivityCreated runs throws UninitializedPropertyAccessException.
     */
    lateinit var adapter : TodoAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment manager attaches the view to the container itself
        val view: View? = inflater.inflate(R.layout.todos_fragment, container, false)
        return view
    }

    /**
     * The view already exists here, so requireView() does not throw.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        adapter = TodoAdapter()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.todolist)
        recyclerView.layoutManager = LinearLayoutManager(activity)
    }
}
