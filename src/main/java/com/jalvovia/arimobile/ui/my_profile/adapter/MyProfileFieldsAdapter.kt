/*
 * Shows profile rows in a RecyclerView: each ProfileField becomes one inflated row, with its name
 * in the title view and its value in a text input.
 */
package com.jalvovia.arimobile.ui.my_profile.adapter

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovia.arimobile.R
import com.google.android.material.textfield.TextInputEditText

class MyProfileFieldsAdapter : RecyclerView.Adapter<MyProfileFieldsAdapter.ProfileFieldViewHolder>() {

    /**
     * Assign a new list instead of changing this one, because only the setter calls
     * notifyDataSetChanged, which rebinds every row without diffing.
     */
    var data: List<ProfileField> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileFieldViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_profile_fields_list, parent, false)
        return ProfileFieldViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ProfileFieldViewHolder, position: Int) {
        val field = data[position]
        holder.bind(field)
    }

    class ProfileFieldViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(field: ProfileField) {
            val titleTv: TextView = view.findViewById(R.id.titleTv)
            titleTv.text = field.fieldName
            val textTie: TextInputEditText = view.findViewById(R.id.textTie)
            textTie.text = SpannableStringBuilder(field.fieldValue)
            // Clears any key listener on the input, so a recycled row keeps no listener from an
            // earlier bind.
            view.findViewById<TextInputEditText>(R.id.textTie).setOnKeyListener(null)
        }

    }
}
