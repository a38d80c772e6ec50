/*
 * Shows a clickable list of sport stats group sub types in a RecyclerView, with one inflated row
 * for each entry of data. Each row's text is the sub type's localized string, and tapping a row
 * passes that sub type to the listener given at construction. Replacing data redraws the whole
 * list.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.domain.entity.sportstats.SportStatsGroupSubType

class GroupSubTypeListAdapter (
    private val onClickListener: (SportStatsGroupSubType) -> Unit
): RecyclerView.Adapter<GroupSubTypeListAdapter.GroupSubTypeListItemViewHolder>() {

    var data: List<SportStatsGroupSubType> = listOf( // default: all six group sub types
        SportStatsGroupSubType.General,
        SportStatsGroupSubType.Senior,
        SportStatsGroupSubType.Junior,
        SportStatsGroupSubType.Sophomore,
        SportStatsGroupSubType.Freshman,
        SportStatsGroupSubType.EighthGrade
    )
        set(value) {
            field = value
            // Every assignment refreshes all rows, even when the new list equals the old one,
            // since no diff is computed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupSubTypeListItemViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(
                R.layout.entry_sportstats_groupsubtype_item,
                parent, false)

        return GroupSubTypeListItemViewHolder(
            view
        )
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: GroupSubTypeListItemViewHolder, position: Int) {
        val cell = data[position]
        holder.bind(cell, onClickListener)
    }

    class GroupSubTypeListItemViewHolder(
        val view: View
    ): RecyclerView.ViewHolder(view) {

        fun bind(type: SportStatsGroupSubType, onClickListener: (SportStatsGroupSubType) -> Unit) {
            view.findViewById<TextView>(R.id.textTv).text = type.toLocalizedString(view.context)
            // The listener is set on every bind, so a recycled row's listener is replaced and
            // reports the sub type it now shows, not the one it showed before.
            view.setOnClickListener {
                onClickListener.invoke(type)
            }
        }
    }
}
