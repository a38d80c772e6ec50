/*
 * Shows note attachments as a RecyclerView list, each row with a bitmap and a name. Tapping a row
 * passes that attachment's mediaId to the click callback given to the constructor, which every
 * view holder shares.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovia.arimobile.R

class RecruitNotesShortDetailsAttachmentsAdapter(
    private val attachmentClickListener: ((String) -> Unit)
):
    RecyclerView.Adapter<RecruitNotesShortDetailsAttachmentsAdapter.RecruitNoteViewHolder>() {

    /**
     * Assigning a new list redraws every row. No diff is computed, so assigning an equal list
     * still rebinds all items.
     */
    var data: List<RecruitNoteShortDetailsPresenter.AttachmentVM> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecruitNoteViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.entry_attachment_short_note_details_layout, parent, false)
        return RecruitNoteViewHolder(itemView, attachmentClickListener)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecruitNoteViewHolder, position: Int) {
        val attachment = data[position]
        holder.bind(attachment)
    }

    class RecruitNoteViewHolder(
        val view: View,
        val attachmentClickListener: ((String) -> Unit)
    ) : RecyclerView.ViewHolder(view) {

        fun bind(attachment: RecruitNoteShortDetailsPresenter.AttachmentVM) {

            // The listener is reset on each bind, so a recycled row reports the mediaId of the
            // attachment it now shows, not the one it showed before.
            view.setOnClickListener {
                attachmentClickListener.invoke(attachment.mediaId)
            }

            view.findViewById<ImageView>(R.id.imgView).setImageBitmap(attachment.image)
            view.findViewById<TextView>(R.id.titleTv).text = attachment.name
        }

    }

}
