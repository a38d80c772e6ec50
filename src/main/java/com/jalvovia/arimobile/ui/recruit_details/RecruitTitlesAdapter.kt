/*
 * Feeds a RecyclerView from a fixed list of strings: each row inflates item_recruit_title and puts
 * one string into its title_text view.
 */
package com.jalvovia.arimobile.ui.recruit_details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovia.arimobile.R

/**
 * One row per title, in the order given. Used by the recruit's tags and groups screens.
 */
class RecruitTitlesAdapter(
    private val titles: List<String>
) : RecyclerView.Adapter<RecruitTitlesAdapter.TitleViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recruit_title, parent, false)
        return TitleViewHolder(view)
    }

    override fun getItemCount(): Int = titles.size

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        // The holder keeps only the row's root view, so every bind looks up title_text again
        // before setting the string at that position.
        holder.view.findViewById<TextView>(R.id.title_text).text = titles[position]
    }

    class TitleViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
