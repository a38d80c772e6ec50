/*
 * Shows one row per skill value, each with the skill's title, a seek bar and the rating as text.
 * Binding looks the title up in skillListItem by skillId and otherwise uses the value's own id and
 * title. Moving the bar writes the new rating straight into the SkillValue held in data, so the
 * caller reads edited ratings from the same objects. A bar at 0 means no rating and is stored as
 * -1.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.create_edit.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.RecyclerView

import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.data.skills.SkillListItem
import com.jalvovia.arimobile.data.skills.SkillValue

class SkillEvaluationAdapter() :
    RecyclerView.Adapter<SkillEvaluationAdapter.EvaluationViewHolder>() {

    var data: List<SkillValue> = listOf()
        set(value) {
            field = value
            // Replacing the list redraws every row, with no diffing.
            notifyDataSetChanged()
        }

    /**
     * Names the rows of data by skillId.
     */
    var skillListItem: List<SkillListItem> = listOf()

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EvaluationViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.entry_skill_log_evaluation, parent, false)
        return EvaluationViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: EvaluationViewHolder, position: Int) {
        val item = data[position];
        // A value for a skill outside the list (inactive or removed) is shown under its own title.
        val itemName = skillListItem.firstOrNull { it.id == item.skillId }
            ?: SkillListItem(item.skillId ?: "", item.skillTitle ?: "", false, 0)
        holder.bind(item, itemName, position);
    }


    class EvaluationViewHolder(val view: View, val adapter: SkillEvaluationAdapter) :
        RecyclerView.ViewHolder(view) {
        fun bind(data: SkillValue, skillName: SkillListItem, index: Int) {

            // Removes the previous listener before setting progress. A recycled holder still
            // carries the index from its last bind, so without this, moving it from row 3 to row 7
            // would write row 7's value into data[3].
            view.findViewById<AppCompatSeekBar>(R.id.range_slider).setOnSeekBarChangeListener(null)
            view.findViewById<TextView>(R.id.name_value_sb).text = skillName.title
            // A value of -1 marks a skill without a rating
            view.findViewById<TextView>(R.id.range_values).text = if (data.value == -1) "N/A" else data.value!!.toString()
            // The bar has no position for -1, so an unrated value sits at 0, which the listener
            // below reads back as unrated; value -1 gives progress 0 and "N/A".
            view.findViewById<AppCompatSeekBar>(R.id.range_slider).progress = if (data.value == -1) 0 else data.value!!
            view.findViewById<AppCompatSeekBar>(R.id.range_slider).requestFocus()
            view.findViewById<AppCompatSeekBar>(R.id.range_slider).requestApplyInsets()
            view.findViewById<AppCompatSeekBar>(R.id.range_slider)
                .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        view.findViewById<TextView>(R.id.range_values).text = if(progress == 0) "N/A" else progress.toString()
                        // Uses the index captured at bind time and updates the item in place, with
                        // no notify call. For example, progress 0 stores -1 and progress 4 stores
                        // 4.
                        adapter.data[index].value = if (progress == 0) -1 else progress
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })
        }
    }

}
