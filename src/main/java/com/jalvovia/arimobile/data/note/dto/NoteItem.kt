/*
 * Carries a note list entry and flattens it by hand into an Android Parcel so it can pass between
 * components. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads
 * them back in exactly that order. Each nullable non-string field is preceded by an int flag, 1
 * for present and 0 for null, while strings rely on Parcel's own null handling. The nested
 * recruits, author and editor are written through their own writeToParcel and read back through
 * their CREATOR objects. The companion CREATOR field is what the Android framework looks up to
 * rebuild instances.
 */
package com.jalvovia.arimobile.data.note.dto

import android.os.Parcel
import android.os.Parcelable
import com.jalvovia.arimobile.data.recruit_list_item.RecruitListItem
import com.jalvovia.arimobile.data.todo.Author

data class NoteItem(
    val content: String?,
    val shared: Boolean?,
    val favorite: Boolean?,
    val attachmentsCount: Int?,
    val recruits: List<RecruitListItem>?,
    val id: String?,
    val name: String?,
    val author: Author?,
    val editor: Author?,
    val created: String?,
    val modified: String?,
    val fsoType: Int?,
    val folderId: String?,
    val order: Int?,
    val count: Int?,
    val title: String?
) : Parcelable {

    /**
     * Returns 0 because no field here holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)

        // A boolean takes two ints, the presence flag and then 1 for true or 0 for false; for
        // example, shared = false writes 1, 0, while null writes only 0.
        if (shared != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (shared) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        if (favorite != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (favorite) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

        if (attachmentsCount != null) {
            parcel.writeInt(1)
            parcel.writeInt(attachmentsCount)
        } else {
            parcel.writeInt(0)
        }

        // The list is written as the flag, then its size, then each element in order; an empty
        // list writes 1, 0 and reads back as an empty list, not null.
        if (recruits != null) {
            parcel.writeInt(1)
            parcel.writeInt(recruits.size)
            recruits.forEach { e -> e.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(id)
        parcel.writeString(name)

        // author is written inline right after its flag, so the reader must call Author.CREATOR
        // immediately after it reads a 1.
        if (author != null) {
            parcel.writeInt(1)
            author.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (editor != null) {
            parcel.writeInt(1)
            editor.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(created)
        parcel.writeString(modified)

        if (fsoType != null) {
            parcel.writeInt(1)
            parcel.writeInt(fsoType)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(folderId)

        if (order != null) {
            parcel.writeInt(1)
            parcel.writeInt(order)
        } else {
            parcel.writeInt(0)
        }

        if (count != null) {
            parcel.writeInt(1)
            parcel.writeInt(count)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(title)
    }

    /**
     * Reads must mirror writeToParcel step for step; adding, removing or reordering a field on
     * only one side shifts every later read onto the wrong data.
     */
    class Creator : Parcelable.Creator<NoteItem> {
        override fun createFromParcel(parcel: Parcel): NoteItem {
            val content = parcel.readString()
            // A flag of 0 yields null without consuming a second int, which matches the single int
            // written for null.
            val shared = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val favorite = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val attachmentsCount = if (parcel.readInt() != 0) parcel.readInt() else null

            val recruits = if (parcel.readInt() != 0) {
                val length = parcel.readInt()
                // length is the size written before the elements, and it presizes the list so that
                // exactly that many items are read back.
                val result = ArrayList<RecruitListItem>(length)
                for (i in 0 until length) {
                    result.add(RecruitListItem.CREATOR.createFromParcel(parcel))
                }
                result
            } else {
                null
            }

            val id = parcel.readString()
            val name = parcel.readString()
            val author = if (parcel.readInt() != 0) Author.CREATOR.createFromParcel(parcel) else null
            val editor = if (parcel.readInt() != 0) Author.CREATOR.createFromParcel(parcel) else null
            val created = parcel.readString()
            val modified = parcel.readString()
            val fsoType = if (parcel.readInt() != 0) parcel.readInt() else null
            val folderId = parcel.readString()
            val order = if (parcel.readInt() != 0) parcel.readInt() else null
            val count = if (parcel.readInt() != 0) parcel.readInt() else null
            val title = parcel.readString()

            return NoteItem(
                content = content,
                shared = shared,
                favorite = favorite,
                attachmentsCount = attachmentsCount,
                recruits = recruits,
                id = id,
                name = name,
                author = author,
                editor = editor,
                created = created,
                modified = modified,
                fsoType = fsoType,
                folderId = folderId,
                order = order,
                count = count,
                title = title,
            )
        }

        /**
         * Supplies an array of the requested size filled with nulls, used when the Parcel reads
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<NoteItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android framework needs when it
         * looks up a Parcelable's creator through reflection.
         */
        @JvmField
        val CREATOR = Creator()
    }
}
