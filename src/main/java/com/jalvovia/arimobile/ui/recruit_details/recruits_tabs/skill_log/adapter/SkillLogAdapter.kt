/*
 * Shows skill evaluations as an expandable list, with each SkillLogGroup as a header row and its
 * SkillLogItems as child rows bound by index. The rows come from data, whose setter refreshes the
 * whole list, and getGroups passes that list to the base adapter. A header holder recolours itself
 * when it expands or collapses, and calls expandFunction only on expand. For every group not
 * titled Average, the edit button passes the group's evaluation to editFunction.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.data.skills.SkillEvaluation
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder

class SkillLogAdapter(
    val expandFunction: () -> Unit,
    val editFunction: (SkillEvaluation) -> Unit,
    groups: List<SkillLogGroup>
): ExpandableRecyclerViewAdapter<SkillLogAdapter.SkillLogViewHolder, SkillLogAdapter.SkillLogItemViewHolder>(groups) {

    /**
     * Starts empty, so no rows appear until a list is assigned here. Each assignment triggers a
     * full notifyDataSetChanged rather than item-level updates.
     */
    var data: List<SkillLogGroup> = ArrayList()
            set(value){
                field = value
                notifyDataSetChanged()
            }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): SkillLogViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.entry_skill_log_main, parent, false)
        return SkillLogViewHolder(view, parent.context)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): SkillLogItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.entry_skill_log_item, parent, false)
        return SkillLogItemViewHolder(view)
    }

    override fun onBindChildViewHolder(holder: SkillLogItemViewHolder?, flatPosition: Int, group: ExpandableGroup<*>?, childIndex: Int){
        // Assumes every group is a SkillLogGroup, since the cast throws otherwise; childIndex then
        // selects the row from that group's items.
        val skillLogItem = (group as SkillLogGroup).items[childIndex]
        holder?.bindData(skillLogItem)
    }

    /**
     * Returns the list last assigned to data, not the groups passed to the constructor, which go
     * only to the base class.
     */
    override fun getGroups(): List<SkillLogGroup> {
        return data
    }

    override fun onBindGroupViewHolder(holder: SkillLogViewHolder?, flatPosition: Int, group: ExpandableGroup<*>?) {
        val skillGroup = group as SkillLogGroup
        val evaluation : SkillEvaluation? = skillGroup.evaluation
        holder?.bindData(skillGroup, evaluation)
    }

    inner class SkillLogViewHolder(private val mView: View, val context: Context): GroupViewHolder(mView){
        fun bindData(item: SkillLogGroup, evaluation: SkillEvaluation?){
            mView.findViewById<TextView>(R.id.skill_log_title).text = item.title

            /* Hide edit button if the group title is "Average" */
            if(item.title != "Average"){
                /* Show the edit button */
                mView.findViewById<ImageButton>(R.id.edit_button).visibility = View.VISIBLE

                mView.findViewById<ImageButton>(R.id.edit_button).setOnClickListener(object: View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Uses the evaluation captured at bind time. A non-Average group built
                        // without one, which SkillLogGroup allows by default, makes !! throw when
                        // the button is tapped.
                        editFunction(evaluation!!)
                    }
                })
            }
            else{
                // Visibility is set in both branches because holders are recycled and would
                // otherwise keep the state of their previous group. An old click listener stays
                // attached, but a gone button cannot be tapped.
                mView.findViewById<ImageButton>(R.id.edit_button).visibility = View.GONE
            }
        }

        /**
         * Marks the expanded header with the navigation colour and a white title and icon. It then
         * notifies the owner through expandFunction after the base class has expanded the group.
         */
        override fun expand() {
            super.expand()
            mView.background = context.getDrawable(R.color.navigation_color)
            mView.findViewById<TextView>(R.id.skill_log_title).setTextColor(context.getColor(android.R.color.white))
            DrawableCompat.setTint(mView.findViewById<ImageButton>(R.id.edit_button).drawable, ContextCompat.getColor(context, android.R.color.white))
            expandFunction()
        }

        /**
         * Restores the white background with a black title and icon; unlike expand, it makes no
         * callback.
         */
        override fun collapse() {
            super.collapse()
            mView.background = context.getDrawable(android.R.color.white)
            mView.findViewById<TextView>(R.id.skill_log_title).setTextColor(context.getColor(android.R.color.black))
            DrawableCompat.setTint(mView.findViewById<ImageButton>(R.id.edit_button).drawable, ContextCompat.getColor(context, android.R.color.black))
        }
    }

    inner class SkillLogItemViewHolder(val mView: View): ChildViewHolder(mView){
        fun bindData(item: SkillLogItem){
            val valueTextView = mView.findViewById<TextView>(R.id.skill_item_value)
            // Bold marks the N/A placeholder. The else branch resets the typeface, since a
            // recycled holder may still be bold.
            if(item.value == "N/A"){
                valueTextView.setTypeface(null, Typeface.BOLD)
            }
            else
                valueTextView.setTypeface(null, Typeface.NORMAL)
            mView.findViewById<TextView>(R.id.skill_item_title).text = item.title
            mView.findViewById<TextView>(R.id.skill_item_value).text = item.value
        }
    }
}
