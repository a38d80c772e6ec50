/*
 * Shows a recruit's notes in a RecyclerView. The whole list assigned to data is displayed, the
 * holder binds each row, and a row tap passes the note and the stored NavController to the
 * caller's callback, which chooses the navigation.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.data.note.dto.NoteItem
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class RecruitNotesAdapter(val navController: NavController,
                          val itemClickListener: (NoteItem, NavController) -> Unit) : RecyclerView.Adapter<RecruitNotesAdapter.RecruitNoteViewHolder>() {

    var data: List<NoteItem> = arrayListOf()
    set(value) {
        field = value
        // Every assignment redraws all rows, since nothing is diffed, so even an identical list
        // rebinds everything.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecruitNoteViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recruit_note_list, parent, false)
        return RecruitNoteViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecruitNoteViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item)
        // The listener is replaced on each bind and captures this position's item, so a recycled
        // holder reports its current note.
        holder.itemView.setOnClickListener { itemClickListener.invoke(item, navController) }
    }

    class RecruitNoteViewHolder(val view: View): RecyclerView.ViewHolder(view){

        fun bind(noteItem: NoteItem){
            view.findViewById<TextView>(R.id.titleTv).text = noteItem.name
            view.findViewById<TextView>(R.id.subtitleTv).text = "${formatDate(noteItem.modified)} ${noteItem.author?.name}"
            val favoriteRes = if(noteItem.favorite == true){
                R.drawable.ic_favorite
            } else
                R.drawable.ic_favorite_not
            view.findViewById<ImageView>(R.id.favoriteIv).setImageResource(favoriteRes)
            // A missing attachment count is treated as zero, so the icon shows only for one or
            // more attachments, and GONE frees its space.
            view.findViewById<ImageView>(R.id.attachmentIv).visibility = if((noteItem.attachmentsCount ?: 0) > 0){
                View.VISIBLE
            } else
                View.GONE
        }

        private fun formatDate(dateStr: String?): String {
            // Reads a UTC timestamp with milliseconds and keeps only year/month/day; the output
            // formatter uses the device's default time zone.
            val dfInput = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH)
            dfInput.timeZone = TimeZone.getTimeZone("UTC")
            val date = dfInput.parse(dateStr)
            val dfOutput = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)
            return dfOutput.format(date)
        }
    }
}
