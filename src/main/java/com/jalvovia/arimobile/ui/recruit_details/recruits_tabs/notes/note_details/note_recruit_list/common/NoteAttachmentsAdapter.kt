/*
 * Shows note attachments as checkboxes in a RecyclerView and lets the user search them by name.
 * Assigning data clears any search, and the filter only narrows the visible list. Selection
 * queries always read the full data list. A checkbox click flips the flag on the shared item
 * object and then reports the attachment id and its new state to the callback.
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
import com.jalvovia.arimobile.data.note.dto.Attachment
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_list.common.CheckedNoteAttachmentItem
import kotlinx.android.synthetic.main.item_note_attachment_list.view.checkBox

class NoteAttachmentsAdapter(
  val context: Context,
  val checkedChangeListener: (String, Boolean) -> Unit
) :
  RecyclerView.Adapter<NoteAttachmentsAdapter.PositionHolder>(), Filterable {
  /**
   * The setter also resets the visible list to the whole new list, so a previous search no longer
   * applies.
   */
  var data: List<CheckedNoteAttachmentItem> = ArrayList()
    set(value) {
      field = value
      filteredBySearchData = value
      notifyDataSetChanged()
    }

  private var filteredBySearchData: List<CheckedNoteAttachmentItem> = data

  /**
   * Reads the full list rather than the filtered one, so items hidden by a search stay selected.
   * Items without an id are dropped.
   */
  fun getSelectedIds(): List<String> = data.filter { it.isChecked }.mapNotNull { it.item.id }
  fun getSelectedAttachments(): List<Attachment> = data.filter { it.isChecked }.map { it.item }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PositionHolder {
    return PositionHolder(
      LayoutInflater.from(parent.context).inflate(R.layout.item_note_attachment_list, parent, false)
    )
  }

  override fun getItemCount(): Int = filteredBySearchData.size

  override fun onBindViewHolder(holder: PositionHolder, position: Int) {
    val dataItem = filteredBySearchData[position]

    holder.bind(dataItem, View.OnClickListener {
      // An item with a null id still toggles on screen but is never reported to the listener.
      dataItem.item.id?.let {
        // The holder flips isChecked before calling this listener, so the value passed here is the
        // new state.
        checkedChangeListener(it, dataItem.isChecked)
      }
    })
  }

  override fun getFilter(): Filter {
    return object : Filter() {
      override fun performFiltering(constraint: CharSequence?): FilterResults {
        val filtered =
          if (constraint.isNullOrEmpty()) {
            data
          } else data.filter { it.item.name?.toLowerCase()?.contains(constraint.toString().toLowerCase()) == true }
        return FilterResults().apply { values = filtered }
      }

      @Suppress("UNCHECKED_CAST")
      override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        // If the results are missing or are not a list, the current visible list stays as it is.
        filteredBySearchData = results?.values as? List<CheckedNoteAttachmentItem> ?: filteredBySearchData
        notifyDataSetChanged()
      }
    }
  }


  class PositionHolder(val view: View) :
    RecyclerView.ViewHolder(view) {

    fun bind(
      attachmentItem: CheckedNoteAttachmentItem,
      onClickListener: View.OnClickListener
    ) {
      view.checkBox.isChecked = attachmentItem.isChecked
      view.checkBox.setText(attachmentItem.item.name)

      view.checkBox.setOnClickListener {
        // Changes the same object that data holds, so the selection queries see the new state.
        attachmentItem.isChecked = !attachmentItem.isChecked
        onClickListener.onClick(it)
      }
    }
  }
}
