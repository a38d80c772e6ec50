/*
 * Shows recruits as a checkbox list that can be narrowed by a name search, and reports each toggle
 * to the caller through checkedChangeListener. Assigning data resets the shown list to all
 * recruits. The filter then replaces that shown list with a subset of the same item objects. A tap
 * flips isChecked on the shared item, so selectedIds also counts items checked while a search hid
 * others.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_recruit_list.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import com.jalvovia.arimobile.R

import kotlinx.android.synthetic.main.item_note_recruit_list.view.*

class NoteRecruitsAdapter(
    val context: Context,
    val checkedChangeListener: (String, Boolean) -> Unit
) : RecyclerView.Adapter<NoteRecruitsAdapter.PositionHolder>(),
    Filterable {

    // Holds every recruit; the filter always searches this list, never the one currently shown.
    var data: List<CheckedNoteRecruitItem> = arrayListOf()
        set(value) {
            field = value
            // Any active search query is dropped here: a new list is shown in full until the
            // filter runs again.
            filteredBySearchData = field
            notifyDataSetChanged()
        }
    // Always computed from the checked items; the stored value is not read back.
    var selectedIds: List<String> = arrayListOf()
        get() {
            return data.filter { it.isChecked }.map { it.item.id }
        }
        set(value) {
            field = value
        }
    // Holds the rows actually displayed; item count and positions refer to this list, not to data.
    private var filteredBySearchData = data

    class PositionHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(recruitItem: CheckedNoteRecruitItem, onClickListener: View.OnClickListener) {
            view.checkBox.isChecked = recruitItem.isChecked
            view.checkBox.text = recruitItem.item.fullName()
            view.checkBox.setOnClickListener {
                // The item's flag is flipped before the callback runs, so the listener receives
                // the new state. For example, tapping an unchecked recruit sets isChecked to true
                // and then reports (id, true).
                recruitItem.isChecked = !recruitItem.isChecked
                onClickListener.onClick(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PositionHolder {
        var view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_note_recruit_list, parent, false)
        return PositionHolder(view)
    }


    override fun getItemCount(): Int = filteredBySearchData.size


    override fun onBindViewHolder(holder: PositionHolder, position: Int) {
        // The position indexes the filtered list, so the item's id is taken from the bound object
        // rather than from data.
        val dataItem = filteredBySearchData[position]
        holder.bind(dataItem, object : View.OnClickListener {
            override fun onClick(view: View) {
                checkedChangeListener.invoke(dataItem.item.id, dataItem.isChecked)
            }
        })
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null or empty query shows every recruit. Otherwise a recruit matches if the
                // lowercased query occurs in the lowercased first or last name.
                val filtered = if (constraint.isNullOrEmpty()) {
                    data
                } else {
                    data.filter {
                        // For example, the query "AN" matches a recruit whose first name is "Ann",
                        // because both sides are lowercased before the contains check.
                        val isFirstnameContains = it.item.firstName.toLowerCase().contains(constraint.toString().toLowerCase())
                        val isLastnameContains = it.item.lastName.toLowerCase().contains(constraint.toString().toLowerCase())
                        return@filter isFirstnameContains || isLastnameContains
                    }
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // The shown list is replaced here, on the main thread; a failed filter keeps it.
                filteredBySearchData = results?.values as? List<CheckedNoteRecruitItem> ?: filteredBySearchData
                notifyDataSetChanged()
            }
        }
    }


}
