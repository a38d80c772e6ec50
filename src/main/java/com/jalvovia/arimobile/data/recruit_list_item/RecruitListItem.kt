/*
 * A recruit summary that Gson fills from JSON by the SerializedName keys and that Android can pass
 * between components as a Parcelable. fullName, initials and positionsListed derive display text
 * from the fields. writeToParcel and createFromParcel must handle the same fields in the same
 * order, because a Parcel is read back in the order it was written. Nullable numbers and lists are
 * preceded by an int flag: 1 if present, 0 if null. Lists also write their size before their
 * items.
 */
package com.jalvovia.arimobile.data.recruit_list_item

import android.os.Parcel
import android.os.Parcelable
import com.jalvovia.arimobile.data.recruit.Initials
import com.google.gson.annotations.SerializedName

/**
 * name is the only var in the class. fullName reads it on each call, so assigning it changes the
 * displayed name everywhere this instance is used.
 */
data class RecruitListItem(
	@SerializedName("id")
	val id: String = "",
	@SerializedName("created")
	val created: String = "",
	@SerializedName("modified")
	val modified: String = "",
	@SerializedName("firstName")
	val firstName: String = "",
	@SerializedName("lastName")
	val lastName: String = "",
	@SerializedName("preferredName")
	val preferred: String?,
	@SerializedName("name")
	var name: String?,
	@SerializedName("height")
	val height: Double?,
	@SerializedName("weight")
	val weight: Double?,
	@SerializedName("jerseyNumber")
	val jerseyNumber: String?,
	@SerializedName("jerseyNumberOrder")
	val jerseyNumberOrder: Int?,
	@SerializedName("hometown")
	val hometown: String?,
	@SerializedName("address")
	val address: String?,
	@SerializedName("country")
	val country: String?,
	@SerializedName("city")
	val city: String?,
	@SerializedName("state")
	val state: String?,
	@SerializedName("zipCode")
	val zipCode: String?,
	@SerializedName("phone")
	val phone: String?,
	@SerializedName("email")
	val email: String?,
	@SerializedName("interestScore")
	val interestScore: Int = 0,
	@SerializedName("abilityScore")
	val abilityScore: Float = 0.0f,
	@SerializedName("interestScoreModified")
	val interestScoreModified: String = "",
	@SerializedName("previousInterestScore")
	val previousInterestScore: Int?,
	@SerializedName("avatarId")
	val avatarId: String?,
	@SerializedName("teamRating")
	val teamRating: Float = 0.0f,
	@SerializedName("positions")
	val positions: List<PositionsItem>?,
	@SerializedName("tags")
	val tags: List<TagsItem>?,
	@SerializedName("tagsCount")
	val tagsCount: Int = 0,
	@SerializedName("lastContact")
	val lastContact: String?,
	@SerializedName("communications")
	val communications: List<CommunicationsItem>?,
	@SerializedName("graduationYear")
	val graduationYear: Int?,
	@SerializedName("satScore")
	val satScore: Double?,
	@SerializedName("actScore")
	val actScore: Double?,
	@SerializedName("gpaWeighted")
	val gpaWeighted: Double?,
	@SerializedName("gpaUnweighted")
	val gpaUnweighted: Double?,
	@SerializedName("source")
	val source: String?,
	@SerializedName("outerStatusId")
	val outerStatusId: String?,
	@SerializedName("otherCollegeChoices")
	val otherCollegeChoices: String?,
	@SerializedName("highSchoolJersey")
	val highSchoolJersey: String?,
	@SerializedName("gender")
	val gender: Int?,
	@SerializedName("initialContact")
	val initialContact: String?,
	@SerializedName("locationSeen")
	val locationSeen: String?,
	@SerializedName("satVerbal")
	val satVerbal: Double?,
	@SerializedName("satWriting")
	val satWriting: Double?,
	@SerializedName("satMath")
	val satMath: Double?,
	@SerializedName("appliedDate")
	val appliedDate: String?,
	@SerializedName("admissionsDecision")
	val admissionsDecision: String?
): Parcelable {

	// Uses name only when it still has characters after trimming, but returns it untrimmed.
	// Otherwise it joins firstName and lastName with a space. For example, name "  " trims to "",
	// so the result is "Ann Lee". If both parts are empty, the result is a single space.
	fun fullName(): String {
		return if (name?.trim()?.isNotEmpty() == true) name as String else "${firstName} ${lastName}"
	}

	// Only firstName and lastName go to Initials; preferred and name play no part, even when
	// fullName would show name.
	fun initials(): String {
		return Initials(firstName, lastName).getDescription()
	}

	// Both a null list and an empty list give "". Titles "Guard" and "Forward" give "Guard,
	// Forward".
	fun positionsListed(): String {
		return positions?.joinToString(", ") { it.title } ?: ""
	}

	// Returning 0 declares that the parcel holds no special objects such as file descriptors.
	override fun describeContents(): Int {
		return 0
	}

	// Any field added, removed or reordered here needs the same change in createFromParcel.
	// Otherwise every later read is misaligned.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(created)
		parcel.writeString(modified)
		parcel.writeString(firstName)
		parcel.writeString(lastName)
		parcel.writeString(preferred)
		parcel.writeString(name)
		// For a present height of 1.8, this writes 1 then 1.8; for null it writes only 0. The
		// reader checks the flag before deciding whether to read a double.
		height?.let {
			parcel.writeInt(1)
			parcel.writeDouble(it)
		} ?: parcel.writeInt(0)
		weight?.let {
			parcel.writeInt(1)
			parcel.writeDouble(it)
		} ?: parcel.writeInt(0)
		parcel.writeString(jerseyNumber)
		jerseyNumberOrder?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		parcel.writeString(hometown)
		parcel.writeString(address)
		parcel.writeString(country)
		parcel.writeString(city)
		parcel.writeString(state)
		parcel.writeString(zipCode)
		parcel.writeString(phone)
		parcel.writeString(email)
		// Non-null primitives such as interestScore and abilityScore are written bare, with no
		// flag, and are read bare.
		parcel.writeInt(interestScore)
		parcel.writeFloat(abilityScore)
		parcel.writeString(interestScoreModified)
		previousInterestScore?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		parcel.writeString(avatarId)
		parcel.writeFloat(teamRating)
		// Positions are written as 1, the size, then each item's own fields through its
		// writeToParcel with flags 0. No class name is written, so the reader must rebuild each
		// item with PositionsItem.CREATOR.
		positions?.let {
			parcel.writeInt(1)
			parcel.writeInt(it.size)
			it.forEach { item -> item.writeToParcel(parcel, 0) }
		} ?: parcel.writeInt(0)
		tags?.let {
			parcel.writeInt(1)
			parcel.writeInt(it.size)
			// Unlike positions and communications, each tag goes through writeParcelable, which
			// also writes class information. It must be read back with readParcelable, not with a
			// CREATOR.
			it.forEach { item ->
				parcel.writeParcelable(item, flags)
			}
		} ?: parcel.writeInt(0)
		// tagsCount is stored as received from JSON, separately from the tags list size. It is not
		// derived from the list.
		parcel.writeInt(tagsCount)
		parcel.writeString(lastContact)
		communications?.let {
			parcel.writeInt(1)
			parcel.writeInt(it.size)
			it.forEach { item -> item.writeToParcel(parcel, 0) }
		} ?: parcel.writeInt(0)
		graduationYear?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		satScore?.let {
			parcel.writeInt(1)
			parcel.writeDouble(it)
		} ?: parcel.writeInt(0)
		actScore?.let {
			parcel.writeInt(1)
			parcel.writeDouble(it)
		} ?: parcel.writeInt(0)
		gpaWeighted?.let {
			parcel.writeInt(1)
			parcel.writeDouble(it)
		} ?: parcel.writeInt(0)
		gpaUnweighted?.let {
			parcel.writeInt(1)
			parcel.writeDouble(it)
		} ?: parcel.writeInt(0)
		parcel.writeString(source)
		parcel.writeString(outerStatusId)
		parcel.writeString(otherCollegeChoices)
		parcel.writeString(highSchoolJersey)
		gender?.let {
			parcel.writeInt(1)
			parcel.writeInt(it)
		} ?: parcel.writeInt(0)
		parcel.writeString(initialContact)
		parcel.writeString(locationSeen)
		satVerbal?.let {
			parcel.writeInt(1)
			parcel.writeDouble(it)
		} ?: parcel.writeInt(0)
		satWriting?.let {
			parcel.writeInt(1)
			parcel.writeDouble(it)
		} ?: parcel.writeInt(0)
		satMath?.let {
			parcel.writeInt(1)
			parcel.writeDouble(it)
		} ?: parcel.writeInt(0)
		parcel.writeString(appliedDate)
		parcel.writeString(admissionsDecision)
	}

	companion object CREATOR : Parcelable.Creator<RecruitListItem> {
		/**
		 * Reads each value in the order writeToParcel wrote it. A flag of 0 becomes null, and any
		 * other flag means the value follows.
		 */
		override fun createFromParcel(parcel: Parcel): RecruitListItem {
			// Gson skips the Kotlin defaults, so a non-null String field missing from the JSON is
			// written as null; it is read back as "".
			return RecruitListItem(
				id = parcel.readString() ?: "",
				created = parcel.readString() ?: "",
				modified = parcel.readString() ?: "",
				firstName = parcel.readString() ?: "",
				lastName = parcel.readString() ?: "",
				preferred = parcel.readString(),
				name = parcel.readString(),
				height = if (parcel.readInt() == 0) null else parcel.readDouble(),
				weight = if (parcel.readInt() == 0) null else parcel.readDouble(),
				jerseyNumber = parcel.readString(),
				jerseyNumberOrder = if (parcel.readInt() == 0) null else parcel.readInt(),
				hometown = parcel.readString(),
				address = parcel.readString(),
				country = parcel.readString(),
				city = parcel.readString(),
				state = parcel.readString(),
				zipCode = parcel.readString(),
				phone = parcel.readString(),
				email = parcel.readString(),
				interestScore = parcel.readInt(),
				abilityScore = parcel.readFloat(),
				interestScoreModified = parcel.readString() ?: "",
				previousInterestScore = if (parcel.readInt() == 0) null else parcel.readInt(),
				avatarId = parcel.readString(),
				teamRating = parcel.readFloat(),
				positions = if (parcel.readInt() == 0) null else ArrayList<PositionsItem>().apply {
					// The size follows the flag. A two-item list was written as 1, 2, item, item,
					// so this loop runs twice, and each call consumes exactly one item's fields.
					repeat(parcel.readInt()) {
						add(PositionsItem.CREATOR.createFromParcel(parcel))
					}
				},
				tags = if (parcel.readInt() == 0) null else ArrayList<TagsItem>().apply {
					repeat(parcel.readInt()) {
						// Uses this class's class loader to resolve the class information that
						// writeParcelable stored for each tag.
						add(parcel.readParcelable(RecruitListItem::class.java.classLoader))
					}
				},
				tagsCount = parcel.readInt(),
				lastContact = parcel.readString(),
				communications = if (parcel.readInt() == 0) null else ArrayList<CommunicationsItem>().apply {
					// Mirrors the positions loop: the items were written by
					// CommunicationsItem.writeToParcel, so CommunicationsItem.CREATOR reads them
					// back.
					repeat(parcel.readInt()) {
						add(CommunicationsItem.CREATOR.createFromParcel(parcel))
					}
				},
				graduationYear = if (parcel.readInt() == 0) null else parcel.readInt(),
				satScore = if (parcel.readInt() == 0) null else parcel.readDouble(),
				actScore = if (parcel.readInt() == 0) null else parcel.readDouble(),
				gpaWeighted = if (parcel.readInt() == 0) null else parcel.readDouble(),
				gpaUnweighted = if (parcel.readInt() == 0) null else parcel.readDouble(),
				source = parcel.readString(),
				outerStatusId = parcel.readString(),
				otherCollegeChoices = parcel.readString(),
				highSchoolJersey = parcel.readString(),
				gender = if (parcel.readInt() == 0) null else parcel.readInt(),
				initialContact = parcel.readString(),
				locationSeen = parcel.readString(),
				satVerbal = if (parcel.readInt() == 0) null else parcel.readDouble(),
				satWriting = if (parcel.readInt() == 0) null else parcel.readDouble(),
				satMath = if (parcel.readInt() == 0) null else parcel.readDouble(),
				appliedDate = parcel.readString(),
				admissionsDecision = parcel.readString()
			)
		}

		/**
		 * Gives Parcel an array of the requested size with every slot null, ready to be filled.
		 */
		override fun newArray(size: Int): Array<RecruitListItem?> {
			return arrayOfNulls(size)
		}
	}
}
