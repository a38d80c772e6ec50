/*
 * Shows a flat list of custom field cells and picks a layout for each kind of value: headers,
 * string and boolean cells that share one layout, text-date cells, and event groups that hold a
 * nested list. Setting data replaces the list and redraws every row. getItemViewType turns the
 * value's sealed subtype into a type code, and onCreateViewHolder inflates the layout for that
 * code. The single holder class then branches on the subtype again in bind to fill in that
 * layout's views. Event cells get a fresh EventsAdapter on every bind, and it feeds a nested
 * RecyclerView with a vertical divider.
 */
package com.jalvovia.arimobile.ui.custom_fields

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.jalvovia.arimobile.AriApplication
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.domain.entity.customfields.CustomFieldValue
import com.jalvovia.arimobile.domain.entity.customfields.EventCustomField
import com.jalvovia.arimobile.domain.entity.customfields.RecruitCustomFieldCell
import com.jalvovia.arimobile.utils.TimeUtil

open class CustomFieldsAdapter :
    RecyclerView.Adapter<CustomFieldsAdapter.RecruitCustomFieldViewHolder>() {

    /**
     * The whole list is replaced and notifyDataSetChanged rebinds every row, since there is no
     * diffing against the old list.
     */
    var data: List<RecruitCustomFieldCell> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    companion object {
        /**
         * View type codes returned by getItemViewType and matched in onCreateViewHolder; string
         * and bool cells map to different codes but the same layout.
         */
        private const val TYPE_HEADER = 0
        private const val TYPE_STRING = 1
        private const val TYPE_BOOL = 2
        private const val TYPE_TEXTDATE = 3
        private const val TYPE_EVENT = 4
    }


    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it must cover every CustomFieldValue subtype, and a new
        // subtype also needs a branch in bind.
        return when (data[position].value) {
            is CustomFieldValue.HeaderCustomFieldValue -> TYPE_HEADER
            is CustomFieldValue.StringCustomFieldValue -> TYPE_STRING
            is CustomFieldValue.BoolCustomFieldValue -> TYPE_BOOL
            is CustomFieldValue.TextDateFieldValue -> TYPE_TEXTDATE
            is CustomFieldValue.EventFieldValue -> TYPE_EVENT
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecruitCustomFieldViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.entry_header_sportstats_view, parent, false)
                RecruitCustomFieldViewHolder(view)
            }
            // Both kinds share one layout, so a holder built for a string row can be reused for a
            // bool row and the other way round; bind resets the checkbox and value text each time.
            TYPE_STRING, TYPE_BOOL -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.entry_cell_sportstats_view, parent, false)
                RecruitCustomFieldViewHolder(view)
            }
            TYPE_TEXTDATE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.entry_cell_textdate_view, parent, false)
                RecruitCustomFieldViewHolder(view)
            }
            TYPE_EVENT -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.entry_cell_custom_events_view, parent, false)
                RecruitCustomFieldViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.entry_header_bio_view, parent, false)
                RecruitCustomFieldViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecruitCustomFieldViewHolder, position: Int) {
        holder.apply {
            bind(data[position])
        }
    }

    /**
     * One holder class serves every view type, and each bind branch only looks up the view ids
     * that its own layout inflates.
     */
    class RecruitCustomFieldViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: RecruitCustomFieldCell) {
            when (val value = item.value) {
                is CustomFieldValue.HeaderCustomFieldValue -> with(view) {
                    findViewById<TextView>(R.id.title_group).text = value.value
                }
                is CustomFieldValue.StringCustomFieldValue -> with(view) {
                    // Hides a checkbox left visible by an earlier bool row in this reused holder
                    // and shows the value text again.
                    findViewById<CheckBox>(R.id.checkbox).visibility = View.GONE
                    findViewById<TextView>(R.id.value_cell).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.value_cell).text = value.value
                    findViewById<TextView>(R.id.title_cell).text = value.title
                }
                is CustomFieldValue.BoolCustomFieldValue -> with(view) {
                    // The value text is blanked so a reused string row's text does not appear next
                    // to the checkbox.
                    findViewById<CheckBox>(R.id.checkbox).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.value_cell).text = ""
                    findViewById<CheckBox>(R.id.checkbox).isChecked = value.value

                    findViewById<TextView>(R.id.title_cell).text = value.title
                }
                is CustomFieldValue.TextDateFieldValue -> with(view) {
                    // The four fields go to separate views: title to field_name, text to
                    // title_cell, textValue to value_cell and date to date_value_cell.
                    findViewById<TextView>(R.id.field_name).text = value.title
                    findViewById<TextView>(R.id.title_cell).text = value.text
                    findViewById<TextView>(R.id.value_cell).text = value.textValue
                    findViewById<TextView>(R.id.date_value_cell).text = value.date
                }
                is CustomFieldValue.EventFieldValue -> with(view) {
                    // A new adapter is built on every bind, so the nested list is fully rebuilt
                    // whenever this row scrolls back into view.
                    val eventsAdapter = EventsAdapter().apply {
                        events = value.events
                    }
                    findViewById<TextView>(R.id.event_group_name).text = value.title
                    // Built with the application context rather than the row's context.
                    val dividerDecoration = DividerItemDecoration(
                        AriApplication.context,
                        DividerItemDecoration.VERTICAL
                    )
                    findViewById<RecyclerView>(R.id.event_list).run {
                        // Recycled holders already carry the divider
                        if (itemDecorationCount == 0) {
                            addItemDecoration(dividerDecoration)
                        }
                        adapter = eventsAdapter
                    }

                }
            }
        }
    }

   /**
    * Nested adapter for one event group's list, with a single view type and a single layout.
    */
   class EventsAdapter() : RecyclerView.Adapter<EventsAdapter.EventFieldViewHolder>() {


       /**
        * Assigning events redraws the whole nested list.
        */
       var events: List<EventCustomField> = arrayListOf()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): EventFieldViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.entry_cell_custom_event_field_view, parent, false)
            return EventFieldViewHolder(view)
        }

        override fun getItemCount(): Int = events.size


        override fun onBindViewHolder(holder: EventFieldViewHolder, position: Int) {
            holder.bind(events[position])
        }


       class EventFieldViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
           fun bind(item: EventCustomField) {
               view.apply {
                   findViewById<TextView>(R.id.event_title_value).text = item.title
                   // The raw date is passed through TimeUtil.formatDate before display.
                   findViewById<TextView>(R.id.event_date_value).text = TimeUtil.formatDate(item.date)
               }
           }
       }
   }
}
