/*
 * Shows a fixed list of four rows for creating or editing a recruit note: a team-shared switch, a
 * favorites switch, an attachments counter and a recruits counter. setData stores the note and
 * redraws every row; until it is called the list has no rows. Each row position maps to a
 * RecruitInfoType, whose ordinal serves as the view type that picks the holder class and layout.
 * Each holder fills its row from the note and reports taps to actionClickListener as a
 * SwitchTappedAction or CellTappedAction naming its row type, while the adapter itself never
 * changes the note.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.disposables.Disposable

import com.jalvovia.arimobile.R

/**
 * actionClickListener receives every tap from every row, so the caller decides how each action
 * changes the note and then passes a new one back through setData.
 */
class RecruitNoteCreateEditAdapter(
    private val actionClickListener: (RecruitNoteCreateEditAction) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until setData runs, and getItemCount reports zero rows while it is null.
     */
    private var note: RecruitNoteCreateEdit? = null

    /**
     * Redraws all rows, because any field of the note may have changed.
     */
    fun setData(note: RecruitNoteCreateEdit) {
        this.note = note
        notifyDataSetChanged()
    }

    /**
     * The not-null assertion holds because rows exist only once setData has stored a note.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // All four holder classes extend NoteCreateViewHolder, so this guard returns only for
        // holders of some other type.
        if (holder !is NoteCreateViewHolder) {
            return;
        }

        (holder).bind(actionClickListener, note!!)
    }

    /**
     * Position and view type are the same number here: position 2 gives TYPE_ATTACHMENTS, whose
     * ordinal 2 makes onCreateViewHolder build an AttachmentsViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return RecruitInfoType.fromInt(position).ordinal;
    }

    /**
     * The row count is the number of enum entries, so there is exactly one row per
     * RecruitInfoType.
     */
    override fun getItemCount() = if (note == null) 0 else RecruitInfoType.values().size

    /**
     * Both switch rows use the switch layout and both counter rows use the counter layout; any
     * view type that matches none of the first three builds the recruits row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == RecruitInfoType.TYPE_SHARED.ordinal) {
            SharedViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.entry_note_field_switch,
                        parent,
                        false
                    )
            )
        } else if (viewType == RecruitInfoType.TYPE_FAVORITES.ordinal) {
            FavoritesViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.entry_note_field_switch,
                        parent,
                        false
                    )
            )
        } else if (viewType == RecruitInfoType.TYPE_ATTACHMENTS.ordinal) {
            AttachmentsViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.entry_note_field_counter,
                        parent,
                        false
                    )
            )
        } else {
            RecruitViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.entry_note_field_counter, parent, false)
            )
        }
    }

    /**
     * Lets onBindViewHolder fill any row with the same call, whatever its type.
     */
    private abstract class NoteCreateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(
            actionClickListener: (RecruitNoteCreateEditAction) -> Unit,
            note: RecruitNoteCreateEdit
        )
    }

    private class SharedViewHolder(private val view: View) : NoteCreateViewHolder(view) {
        /**
         * Holds the subscription to the note's sending stream from the latest bind.
         */
        private var subscription: Disposable? = null

        override fun bind(
            actionClickListener: (RecruitNoteCreateEditAction) -> Unit,
            note: RecruitNoteCreateEdit
        ) {
            // The listener is removed before isChecked is set, because a listener still attached
            // would report the value from the note as if the user had tapped the switch.
            with(view) {
                findViewById<SwitchCompat>(R.id.switcher).setOnCheckedChangeListener(null)
                findViewById<SwitchCompat>(R.id.switcher).isChecked = note.isTeamShared ?: false
                // The switch stops taking taps while the emitted sending value is true.
                // The last bind's subscription is dropped, so rebinding does not pile them up.
                subscription?.dispose()
                subscription = note.isTeamSharedSending.subscribe { sending ->
                    findViewById<SwitchCompat>(R.id.switcher).isClickable = !sending
                }
                findViewById<TextView>(R.id.text).text = context.getString(R.string.Notes_CreateEdit_TeamShared)
                // A tap sends the new checked state, unless the switch has a tag set, in which
                // case the change is ignored.
                findViewById<SwitchCompat>(R.id.switcher).setOnCheckedChangeListener(
                    { buttonView, isChecked ->
                        if (buttonView.tag != null) return@setOnCheckedChangeListener
                        actionClickListener(
                            RecruitNoteCreateEditAction.SwitchTappedAction(
                                RecruitInfoType.TYPE_SHARED,
                                isChecked
                            )
                        )
                    }
                )

                // A tap anywhere on the row, not only on the switch, sends a CellTappedAction.
                view.setOnClickListener {
                    actionClickListener(RecruitNoteCreateEditAction.CellTappedAction(RecruitInfoType.TYPE_SHARED))
                }
            }
        }
    }

    /**
     * Works like the shared row but has no sending stream, so its switch is never locked; it also
     * shows the ic_favorite icon next to the label.
     */
    private class FavoritesViewHolder(private val view: View) : NoteCreateViewHolder(view) {
        override fun bind(
            actionClickListener: (RecruitNoteCreateEditAction) -> Unit,
            note: RecruitNoteCreateEdit
        ) {
            with(view) {
                findViewById<SwitchCompat>(R.id.switcher).setOnCheckedChangeListener(null)
                findViewById<SwitchCompat>(R.id.switcher).isChecked = note.isFavorites ?: false
                findViewById<TextView>(R.id.text).text = context.getString(R.string.Notes_CreateEdit_Favorites)
                findViewById<ImageView>(R.id.imageSwitchView).setImageResource(R.drawable.ic_favorite)
                findViewById<SwitchCompat>(R.id.switcher).setOnCheckedChangeListener(
                    { buttonView, isChecked ->
                        if (buttonView.tag != null) return@setOnCheckedChangeListener
                        actionClickListener(
                            RecruitNoteCreateEditAction.SwitchTappedAction(
                                RecruitInfoType.TYPE_FAVORITES,
                                isChecked
                            )
                        )
                    }
                )
                view.setOnClickListener {
                    actionClickListener(RecruitNoteCreateEditAction.CellTappedAction(RecruitInfoType.TYPE_FAVORITES))
                }
            }
        }
    }

    /**
     * A null recruits list shows as 0. The icon is cleared, so this row shows no image beside its
     * count.
     */
    private class RecruitViewHolder(private val view: View) : NoteCreateViewHolder(view) {
        override fun bind(
            actionClickListener: (RecruitNoteCreateEditAction) -> Unit,
            note: RecruitNoteCreateEdit
        ) {
            with(view) {
                findViewById<TextView>(R.id.countTv).text = (note.recruits?.size ?: 0).toString()
                findViewById<TextView>(R.id.textTv).text = context.getString(R.string.Notes_CreateEdit_Recruits)
                view.setOnClickListener {
                    actionClickListener(RecruitNoteCreateEditAction.CellTappedAction(RecruitInfoType.TYPE_RECRUITS))
                }
                findViewById<ImageView>(R.id.imageView).setImageDrawable(null)
            }
        }
    }

    /**
     * A null attachments list shows as 0, and a list of three shows 3.
     */
    private class AttachmentsViewHolder(private val view: View) : NoteCreateViewHolder(view) {
        override fun bind(
            actionClickListener: (RecruitNoteCreateEditAction) -> Unit,
            note: RecruitNoteCreateEdit
        ) {
            with(view) {
                findViewById<TextView>(R.id.countTv).text = (note.attachments?.size ?: 0).toString()
                findViewById<TextView>(R.id.textTv).text = context.getString(R.string.Notes_CreateEdit_Attachments)
                findViewById<ImageView>(R.id.imageView).setImageResource(R.drawable.ic_attach_file_black_24dp)
                view.setOnClickListener {
                    actionClickListener(RecruitNoteCreateEditAction.CellTappedAction(RecruitInfoType.TYPE_ATTACHMENTS))
                }
            }
        }
    }

    /**
     * The order of the entries is the row order on screen, and fromInt must keep the same
     * numbering so that fromInt(n).ordinal equals n for 0 through 3.
     */
    enum class RecruitInfoType() {
        TYPE_SHARED,
        TYPE_FAVORITES,
        TYPE_ATTACHMENTS,
        TYPE_RECRUITS;

        companion object {
            /**
             * Any number outside 0 to 3, including a negative one, falls back to TYPE_SHARED.
             */
            fun fromInt(value: Int) = when (value) {
                0 -> TYPE_SHARED
                1 -> TYPE_FAVORITES
                2 -> TYPE_ATTACHMENTS
                3 -> TYPE_RECRUITS
                else -> TYPE_SHARED
            }
        }
    }
}
