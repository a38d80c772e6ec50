/*
 * Holds one skill evaluation as Gson parses it from JSON, and lets it pass between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must keep the same field
 * order, and skillValues is written as a count followed by each item. The two converters drop
 * server-owned fields to build the request bodies for create and update.
 */
package com.jalvovia.arimobile.data.skills

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SkillEvaluation(
    @SerializedName("id") val id: String,
    @SerializedName("title") var title: String,
    @SerializedName("skillValues") var skillValues: List<SkillValue>,
    @SerializedName("author") val author: String?,
    @SerializedName("authorId") val authorId: String?,
    @SerializedName("created") val created: String,
    @SerializedName("comment") var comment: String?,
    @SerializedName("footageId") val footageId: String?
): Parcelable {

    /**
     * Builds the create body: id, author, authorId, created and footageId are dropped, the caller
     * supplies recruitId, and footage is always null.
     */
    fun toSkillEvaluationDto(recruitId: String): SkillEvaluationDto {
        return SkillEvaluationDto(
            title = this.title,
            recruitId = recruitId,
            skillValues = this.skillValues,
            comment = this.comment,
            footage = null
        )
    }

    fun toSkillEvaluationUpdateDto(): SkillEvaluationUpdateDto {
        return SkillEvaluationUpdateDto(
            title = this.title,
            skillValues = this.skillValues,
            comment = this.comment,
            footage = null
        )
    }

    /**
     * Reads fields in the order writeToParcel writes them. The id, title and created values are
     * non-null asserted, so a null in any of those slots throws.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        title = parcel.readString()!!,
        skillValues = mutableListOf<SkillValue>().apply {
            // The count written first tells how many SkillValue entries follow, so a list of three
            // is written as 3 and then three items.
            val listSize = parcel.readInt()
            repeat(listSize) {
                this.add(SkillValue.CREATOR.createFromParcel(parcel))
            }
        },
        author = parcel.readString(),
        authorId = parcel.readString(),
        created = parcel.readString()!!,
        comment = parcel.readString(),
        footageId = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(skillValues.size)
        for (skillValue in skillValues) {
            skillValue.writeToParcel(parcel, 0)
        }
        parcel.writeString(author)
        parcel.writeString(authorId)
        parcel.writeString(created)
        parcel.writeString(comment)
        parcel.writeString(footageId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SkillEvaluation> {
        override fun createFromParcel(parcel: Parcel): SkillEvaluation {
            return SkillEvaluation(parcel)
        }

        override fun newArray(size: Int): Array<SkillEvaluation?> {
            return arrayOfNulls(size)
        }
    }

}
