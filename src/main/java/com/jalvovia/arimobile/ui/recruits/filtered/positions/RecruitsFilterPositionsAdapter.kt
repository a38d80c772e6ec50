/*
 * Shows the positions as a list of checkboxes and keeps the filter's position selection in step
 * with the user's toggles. Setting data rebuilds selectedPositions from the items' isChecked flags
 * and redraws every row. After that, selectedPositions decides what each box shows, because
 * onBindViewHolder replaces isChecked with membership in that list. Each toggle edits
 * selectedPositions and then writes the result into the filter given to the constructor.
 */
package com.jalvovia.arimobile.ui.recruits.filtered.positions

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.ui.recruits.filtered.RecruitsFilter

class RecruitsFilterPositionsAdapter(val context: Context, val filter: RecruitsFilter) : RecyclerView.Adapter<RecruitsFilterPositionsAdapter.PositionHolder>() {

    class PositionHolder(val view: View): RecyclerView.ViewHolder(view) {

        fun bind(positionItem: CheckedPositionItem, checkedChangeListener: CompoundButton.OnCheckedChangeListener) {
            // Detach the listener of a recycled binding so setting the state does not fire it
            view.findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener(null)
            view.findViewById<CheckBox>(R.id.checkBox).isChecked = positionItem.isChecked
            view.findViewById<CheckBox>(R.id.checkBox).text = positionItem.item.title
            view.findViewById<CheckBox>(R.id.checkBox).setOnCheckedChangeListener(checkedChangeListener)
        }

    }

    /**
     * Holds the ids of the checked positions. It is replaced whenever data is set and then changed
     * in place by the checkbox listeners.
     */
    var selectedPositions: MutableList<String> = mutableListOf()


    var data: List<CheckedPositionItem> = emptyList()
        set(value) {
            field = value
            selectedPositions = value.filter { el -> el.isChecked }.map{ res -> res.item.id }.toMutableList()
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PositionHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_positions_list, parent, false)
        return PositionHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size;
    }

    override fun onBindViewHolder(holder: PositionHolder, position: Int) {
        // The box shows the current selection, and the listener captures the bound position; every
        // toggle rewrites filter.positions.
        holder.bind(data[position].copy(isChecked = data[position].item.id in selectedPositions), CompoundButton.OnCheckedChangeListener { _, isChecked ->

            if (isChecked) {
                selectedPositions.add(data[position].item.id)
            } else {
                // Only the first matching id is removed. An id that is not in the list is ignored,
                // so that uncheck changes nothing.
                val pos = selectedPositions.indexOf(data[position].item.id)
                if (pos >= 0) {
                    selectedPositions.removeAt(pos)
                }
            }

            // An empty selection is stored as null rather than as an empty list.
            filter.positions = if (selectedPositions.size > 0) selectedPositions else null
        })
    }
}
