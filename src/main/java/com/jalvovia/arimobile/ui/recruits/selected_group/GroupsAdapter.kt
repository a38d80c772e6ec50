/*
 * Shows the groups in a RecyclerView and marks one as selected with a colored background and white
 * text, while every other row gets a white background and black text. setGroups replaces the whole
 * list and the selected id, then notifyDataSetChanged makes the visible rows rebind through
 * onBindViewHolder into GroupHolder.bind. Each row's tag holds its group id, and all rows share
 * the one clickListener, so the listener reads the tag to know which group was tapped.
 */
package com.jalvovia.arimobile.ui.recruits.selected_group

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.data.group.Group

class GroupsAdapter(val context: Context, val clickListener: View.OnClickListener) : RecyclerView.Adapter<GroupsAdapter.GroupHolder>() {
    /**
     * Id of the selected group; null means none was chosen, and then the group whose id is empty
     * is shown as selected instead.
     */
    var groupId: String? = null
    var data = ArrayList<Group>()

    /**
     * The holder keeps the adapter so that bind reads the current groupId and clickListener each
     * time it runs.
     */
    class GroupHolder(val view: View, private val adapter: GroupsAdapter, val context: Context) : RecyclerView.ViewHolder(
        view
    ) {
        lateinit var group: Group

        fun bind(group: Group) {
            this.group = group
            // The shared click listener reads this tag to tell which group's row was tapped.
            view.tag = group.id

            // With no group chosen, the entry with an empty id is highlighted
            if (adapter.groupId == null && group.id.isEmpty()) {
                view.background = context.getDrawable(R.color.selected_group_background)
                view.findViewById<TextView>(R.id.group_name).setTextColor(context.getColor(android.R.color.white))
                view.findViewById<TextView>(R.id.group_count).setTextColor(context.getColor(android.R.color.white))
            } else if (group.id == adapter.groupId ) {
                view.background = context.getDrawable(R.color.selected_group_background)
                view.findViewById<TextView>(R.id.group_name).setTextColor(context.getColor(android.R.color.white))
                view.findViewById<TextView>(R.id.group_count).setTextColor(context.getColor(android.R.color.white))
            } else {
                // Every branch sets the background and both text colors because holders are
                // reused, so a row that was once highlighted would otherwise keep its colors.
                view.background = context.getDrawable(android.R.color.white)
                view.findViewById<TextView>(R.id.group_name).setTextColor(context.getColor(android.R.color.black))
                view.findViewById<TextView>(R.id.group_count).setTextColor(context.getColor(android.R.color.black))
            }

            view.setOnClickListener(adapter.clickListener)
            view.findViewById<TextView>(R.id.group_name).text = group.title
            // Example: a count of 0 shows nothing, 1 shows "1 athlete" and 5 shows "5 athletes".
            view.findViewById<TextView>(R.id.group_count).text = when (group.count) {
                0 -> ""
                1 -> "1 athlete"
                else -> "${group.count} athletes"
            }
        }
    }

    override fun onBindViewHolder(holder: GroupHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setGroups(groups: Array<Group>, groupId: String?) {
        // A new list is built on each call, so groups from an earlier call never remain.
        data = ArrayList()
        data.addAll(groups)
        this.groupId = groupId
        // groupId is set before the notify so the rebind sees the new selection.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupHolder {
        // Rows are inflated without attaching them, since the RecyclerView adds them itself;
        // colors in bind come from the adapter's own context.
        return GroupHolder(LayoutInflater.from(parent.context).inflate(R.layout.entry_group_layout, parent, false), this, context)
    }
}
