/*
 * RecyclerView adapter that shows the attachment edit form as two fixed rows, a name field and
 * then a favorite switch. setData stores one AttachmentEditVM and redraws every row. Each row's
 * view holder fills its widgets from that VM and turns user input into
 * NoteAttachmentDetailsEditAction values, which go to the actionListener given at construction.
 * Row positions map to InfoType ordinals, so position, view type and holder stay in step.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.note_attachment_details_edit.ui

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.extensions.hideKeyboard
import com.jalvovia.arimobile.extensions.onChange
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.note_attachment_details.note_attachment_details_edit.presenter.NoteAttachmentDetailsEditPresenter
import com.google.android.material.textfield.TextInputEditText

class NoteAttachmentDetailsEditAdapter(private val actionListener: (NoteAttachmentDetailsEditAction) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setData is called; while it is null the list has no rows, so the non-null
     * assertion in onBindViewHolder is never reached.
     */
    private var attachment: NoteAttachmentDetailsEditPresenter.AttachmentEditVM? = null

    fun setData(attachment: NoteAttachmentDetailsEditPresenter.AttachmentEditVM) {
        this.attachment = attachment
        // Refreshes the whole list, which holds at most two rows.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View types are InfoType ordinals: 0 gives the editable title row and 1 gives the
        // favorite switch row.
        return if (viewType == InfoType.TYPE_TITLE.ordinal) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.entry_attachment_edit_title, parent, false)
            TitleViewHolder(view)
        } else if (viewType == InfoType.TYPE_FAVORITES.ordinal) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.entry_note_field_switch, parent, false)
            FavoritesViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.entry_note_field_counter, parent, false)
            FavoritesViewHolder(view)
        }
    }

    /**
     * The position is used as the view type: position 0 is the title and position 1 is favorites.
     */
    override fun getItemViewType(position: Int): Int {
        return InfoType.fromInt(position).ordinal
    }

    override fun getItemCount(): Int {
        // The row count equals the number of InfoType entries, so each entry is one row.
        return if (attachment == null) {
            0
        } else InfoType.values().size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder classes created here extend AttachmentEditViewHolder, so each row binds with
        // the shared VM and listener.
        if (holder is AttachmentEditViewHolder) {
            holder.bind(actionListener, attachment!!)
        }
    }

    private class FavoritesViewHolder(private val view: View) : AttachmentEditViewHolder(view) {
        override fun bind(actionClickListener: (NoteAttachmentDetailsEditAction) -> Unit,
                          attachment: NoteAttachmentDetailsEditPresenter.AttachmentEditVM) {
            view.findViewById<SwitchCompat>(R.id.switcher).isChecked = attachment.isFavorite
            view.findViewById<TextView>(R.id.text).text =
                view.context.getString(R.string.Notes_CreateEdit_Favorites)
            view.findViewById<ImageView>(R.id.imageSwitchView).setImageResource(R.drawable.ic_favorite)
            // Changes are ignored while the switch carries a non-null tag; otherwise each toggle
            // sends SwitchTappedAction with the new checked state.
            view.findViewById<SwitchCompat>(R.id.switcher).setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.tag != null) return@setOnCheckedChangeListener
                actionClickListener(NoteAttachmentDetailsEditAction.SwitchTappedAction(isChecked))
            }
        }
    }

    private class TitleViewHolder(private val view: View) : AttachmentEditViewHolder(view) {
        override fun bind(
            actionClickListener: (NoteAttachmentDetailsEditAction) -> Unit,
            attachment: NoteAttachmentDetailsEditPresenter.AttachmentEditVM
        ) {
            // Shows only the base name; the extension stays in the VM and cannot be edited here.
            view.findViewById<TextInputEditText>(R.id.edit_text_tf).setText(attachment.filename)
            // Forwards the text reported by onChange as a TitleChangedAction.
            view.findViewById<TextInputEditText>(R.id.edit_text_tf).onChange {
                actionClickListener(NoteAttachmentDetailsEditAction.TitleChangedAction(it))
            }
            view.findViewById<TextInputEditText>(R.id.edit_text_tf).setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    v.hideKeyboard()
                }
            }
            view.findViewById<TextInputEditText>(R.id.edit_text_tf).setOnKeyListener(object:View.OnKeyListener{
                override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                    // Enter is consumed on both key-down and key-up, so it never reaches the
                    // field; only on key-up is the keyboard hidden and focus cleared, and losing
                    // focus also fires the focus listener above.
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (event.action == KeyEvent.ACTION_UP) {
                            v.hideKeyboard()
                            view.findViewById<TextInputEditText>(R.id.edit_text_tf).clearFocus()
                        }
                        return true
                    }
                    return false
                }
            })
        }
    }

    /**
     * Common base class, so onBindViewHolder can bind any row with one call.
     */
    private abstract class AttachmentEditViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        abstract fun bind(
            actionClickListener: (NoteAttachmentDetailsEditAction) -> Unit,
            attachment: NoteAttachmentDetailsEditPresenter.AttachmentEditVM
        )
    }

    enum class InfoType {
        TYPE_TITLE,
        TYPE_FAVORITES;

        companion object {
            /**
             * Values other than 0 and 1 fall back to TYPE_TITLE.
             */
            fun fromInt(value: Int) = when (value) {
                0 -> TYPE_TITLE
                1 -> TYPE_FAVORITES
                else -> TYPE_TITLE
            }
        }
    }
}
