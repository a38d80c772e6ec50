package com.jalvovia.arimobile.ui.recruits.filtered.tags

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.ui.recruits.filtered.RecruitsFilter

class RecruitsFilterTagsAdapter(val context: Context, val filter: RecruitsFilter) :
    RecyclerView.Adapter<RecruitsFilterTagsAdapter.TagHolder>() {

    var data: List<CheckedTagItem> = listOf()
        set(value) {
            field = value
            // Holds tag ids. It is rebuilt from the checked items whenever the data is replaced,
            // so it starts out matching the boxes.
            selectedTags =
                value.filter { it.isChecked }.map { it.item.id }.toMutableList()
            notifyDataSetChanged()
        }
    var selectedTags = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
        return TagHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tags_list, parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        // The box shows the current selection, not the state the list was opened with.
        holder.bind(data[position].copy(isChecked = data[position].item.id in selectedTags),
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) selectedTags.add(data[position].item.id)
                else selectedTags.remove(data[position].item.id)
                // Every toggle writes the whole current selection back to the filter, not just the
                // changed tag.
                filter.tags = selectedTags
            })
    }

    class TagHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(
            tagItem: CheckedTagItem,
            checkedChangeListener: CompoundButton.OnCheckedChangeListener
        ) {
            // The previous binding's listener is detached and the checked state is set before
            // this item's listener is attached, so restoring it reports no change.
            view.findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener(null)
            view.findViewById<CheckBox>(R.id.checkBox).apply {
                isChecked = tagItem.isChecked
            }.text = tagItem.item.title
            view.findViewById<CheckBox>(R.id.checkBox).apply {
                setOnCheckedChangeListener(checkedChangeListener)
            }
        }
    }
}
