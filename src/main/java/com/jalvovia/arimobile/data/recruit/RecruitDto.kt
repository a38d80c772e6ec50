/*
 * Holds one recruit record that Gson fills from JSON through the SerializedName keys, and that
 * Android passes between components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * form a matched pair: the reader must consume values in exactly the order and types the writer
 * emits, or every later field is misread. A nullable scalar is written as an int flag (0 for null,
 * 1 for present) followed by its value only when present. A list is written as a flag, a size,
 * then its elements. fullName, initials and positionsListed turn the stored fields into display
 * strings.
 */
package com.jalvovia.arimobile.data.recruit

import android.os.Parcel
import android.os.Parcelable
import com.jalvovia.arimobile.data.recruit_list_item.CommunicationsItem
import com.jalvovia.arimobile.data.recruit_list_item.PositionsItem
import com.jalvovia.arimobile.data.recruit_list_item.TagsItem
import com.google.gson.annotations.SerializedName

/**
 * Each constructor parameter maps one JSON key to a property; the property order here has no
 * effect on the parcel layout, which is fixed by writeToParcel. id, firstName and lastName default
 * to empty strings, while name has no default and must be supplied when the class is constructed
 * directly.
 */
data class RecruitDto(
	@SerializedName("id") val id: String = "",
	@SerializedName("firstName") val firstName: String = "",
	@SerializedName("lastName") val lastName: String = "",
	@SerializedName("preferredName") val preferred: String?,
	@SerializedName("name") val name: String,
	@SerializedName("dateOfBirth") val dateOfBirth: String?,
	@SerializedName("height") val height: Double?,
	@SerializedName("weight") val weight: Double?,
	@SerializedName("injury") val injury: String?,
	@SerializedName("hometown") val hometown: String?,
	@SerializedName("address") val address: String?,
	@SerializedName("country") val country: String?,
	@SerializedName("city") val city: String?,
	@SerializedName("state") val state: String?,
	@SerializedName("zipCode") val zipCode: String?,
	@SerializedName("school") val school: String?,
	@SerializedName("college") val college: String?,
	@SerializedName("classOf") val classOf: Int?,
	@SerializedName("classRank") val classRank: Double?,
	@SerializedName("gpaUnweighted") val gpaUnweighted: Double?,
	@SerializedName("gpaWeighted") val gpaWeighted: Double?,
	@SerializedName("satScore") val satScore: Double?,
	@SerializedName("actScore") val actScore: Double?,
	@SerializedName("desiredMajor") val desiredMajor: String?,
	@SerializedName("jerseyNumber") val jerseyNumber: String?,
	@SerializedName("status") val status: Int?,
	@SerializedName("comment") val comment: String?,
	@SerializedName("interestScore") val interestScore: Int?,
	@SerializedName("previousInterestScore") val previousInterestScore: Int?,
	@SerializedName("abilityScore") val abilityScore: Double?,
	@SerializedName("interestScoreModified") val interestScoreModified: String?,
	@SerializedName("avatarId") val avatarId: String?,
	@SerializedName("responsible") val responsible: Responsible?,
	@SerializedName("lastContact") val lastContact: String?,
	@SerializedName("snoozeType") val snoozeType: Int?,
	@SerializedName("snoozeStart") val snoozeStart: String?,
	@SerializedName("phone") val phone: String?,
	@SerializedName("email") val email: String?,
	@SerializedName("source") val source: String?,
	@SerializedName("outerStatusId") val outerStatusId: String?,
	@SerializedName("otherCollegeChoices") val otherCollegeChoices: String?,
	@SerializedName("highSchoolJersey") val highSchoolJersey: String?,
	@SerializedName("gender") val gender: Int?,
	@SerializedName("initialContact") val initialContact: String?,
	@SerializedName("locationSeen") val locationSeen: String?,
	@SerializedName("satVerbal") val satVerbal: Double?,
	@SerializedName("satWriting") val satWriting: Double?,
	@SerializedName("satMath") val satMath: Double?,
	@SerializedName("appliedDate") val appliedDate: String?,
	@SerializedName("admissionsDecision") val admissionsDecision: String?,
	@SerializedName("contactPhone") val contactPhone: String?,
	@SerializedName("positions") val positions: List<PositionsItem>?,
	@SerializedName("teamRating") val teamRating: Double?,
	@SerializedName("coachRating") val coachRating: Double?,
	@SerializedName("tags") val tags: List<TagsItem>?,
	@SerializedName("contacts") val contacts: List<ContactsItem>?,
	@SerializedName("communications") val communications: List<CommunicationsItem>?,
	@SerializedName("lastCommunications") val lastCommunications: List<LastCommunicationsItem>?
) : Parcelable {

	// Tests the trimmed name but returns the untrimmed one, so " Ann " comes back with its spaces.
	// When name is blank, it falls back to first and last name joined by one space: for name "  ",
	// firstName "Ann" and lastName "Lee" the result is "Ann Lee". If both are empty as well, the
	// result is a single space.
	fun fullName(): String {
		return if (name.trim().isNotEmpty()) {
			name
		} else {
			"$firstName $lastName"
		}
	}

	// Passes firstName and lastName, not name or preferred, to Initials and returns its
	// getDescription result.
	fun initials(): String {
		return Initials(firstName, lastName).getDescription()
	}

	// Joins each position's title with a comma and a space, so titles "QB" and "WR" give "QB, WR".
	// A null list hits the elvis and yields "", and an empty list also joins to "".
	fun positionsListed(): String {
		return positions?.map { it.title }?.joinToString(separator = ", ") ?: ""
	}

	// Returns 0 because no content flags such as file descriptors are reported for this object.
	override fun describeContents(): Int {
		return 0
	}

	// The sequence of writes below is the parcel format. Strings go straight to writeString, which
	// also accepts null, so nullable strings need no flag. Any new field must be added at the same
	// position here and in createFromParcel.
	override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(firstName)
		parcel.writeString(lastName)
		parcel.writeString(preferred)
		parcel.writeString(name)
		parcel.writeString(dateOfBirth)
		// Flag pattern: height 1.85 writes int 1 and then double 1.85, while null writes only int
		// 0. The reader checks the flag before deciding whether to read a double.
		if (height == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(height)
		}
		if (weight == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(weight)
		}
		parcel.writeString(injury)
		parcel.writeString(hometown)
		parcel.writeString(address)
		parcel.writeString(country)
		parcel.writeString(city)
		parcel.writeString(state)
		parcel.writeString(zipCode)
		parcel.writeString(school)
		parcel.writeString(college)
		// classOf is written with writeInt rather than writeDouble, and the reader uses readInt
		// for it. The value's type must match on both sides, as well as its position.
		if (classOf == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(classOf)
		}
		if (classRank == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(classRank)
		}
		if (gpaUnweighted == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(gpaUnweighted)
		}
		if (gpaWeighted == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(gpaWeighted)
		}
		if (satScore == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(satScore)
		}
		if (actScore == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(actScore)
		}
		parcel.writeString(desiredMajor)
		parcel.writeString(jerseyNumber)
		if (status == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(status)
		}
		parcel.writeString(comment)
		if (interestScore == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(interestScore)
		}
		if (previousInterestScore == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(previousInterestScore)
		}
		if (abilityScore == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(abilityScore)
		}
		parcel.writeString(interestScoreModified)
		parcel.writeString(avatarId)
		// Responsible is written inline through its own writeToParcel, with no class name in
		// front. That is why the reader calls Responsible.CREATOR directly instead of
		// readParcelable.
		if (responsible == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			responsible.writeToParcel(parcel, 0)
		}
		parcel.writeString(lastContact)
		if (snoozeType == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(snoozeType)
		}
		parcel.writeString(snoozeStart)
		parcel.writeString(phone)
		parcel.writeString(email)
		parcel.writeString(source)
		parcel.writeString(outerStatusId)
		parcel.writeString(otherCollegeChoices)
		parcel.writeString(highSchoolJersey)
		if (gender == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(gender)
		}
		parcel.writeString(initialContact)
		parcel.writeString(locationSeen)
		if (satVerbal == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(satVerbal)
		}
		if (satWriting == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(satWriting)
		}
		if (satMath == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(satMath)
		}
		parcel.writeString(appliedDate)
		parcel.writeString(admissionsDecision)
		parcel.writeString(contactPhone)
		// Two positions produce int 1, int 2, then each item's own data inline. An empty list
		// writes int 1 followed by int 0, which the reader turns back into an empty list rather
		// than null.
		if (positions == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(positions.size)
			for (element in positions) {
				element.writeToParcel(parcel, 0)
			}
		}
		if (teamRating == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(teamRating)
		}
		if (coachRating == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeDouble(coachRating)
		}
		// Tags, contacts and last communications go through writeParcelable, which puts each
		// element's class name before its data, so the reader must use readParcelable for them.
		// Changing just one side shifts every field that follows.
		if (tags == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(tags.size)
			for (element in tags) {
				// These writeParcelable calls forward the caller's flags, while the inline
				// writeToParcel calls for positions, responsible and communications pass 0.
				parcel.writeParcelable(element, flags)
			}
		}
		if (contacts == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(contacts.size)
			for (element in contacts) {
				parcel.writeParcelable(element, flags)
			}
		}
		// Communications use the same inline layout as positions, so the reader must use
		// CommunicationsItem.CREATOR and not readParcelable.
		if (communications == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(communications.size)
			for (element in communications) {
				element.writeToParcel(parcel, 0)
			}
		}
		if (lastCommunications == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(lastCommunications.size)
			for (element in lastCommunications) {
				parcel.writeParcelable(element, flags)
			}
		}
	}

	// Android looks up a static field named CREATOR on Parcelable classes. @JvmField exposes it as
	// that field instead of as a getter on the companion.
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<RecruitDto> = object : Parcelable.Creator<RecruitDto> {
			// Declared to return a nullable value, but it always builds a RecruitDto. The !! reads
			// on id, firstName, lastName and name throw NullPointerException if the parcel holds a
			// null string at those positions.
			override fun createFromParcel(parcel: android.os.Parcel): RecruitDto? {
				// Named arguments are evaluated in the order written, which must match writeToParcel
				return RecruitDto(
					id = parcel.readString()!!,
					firstName = parcel.readString()!!,
					lastName = parcel.readString()!!,
					preferred = parcel.readString(),
					name = parcel.readString()!!,
					dateOfBirth = parcel.readString(),
					height = if (parcel.readInt() == 0) {
						null
					} else {
						parcel.readDouble()
					},
					weight = if (parcel.readInt() == 0) {
						null
					} else {
						parcel.readDouble()
					},
					injury = parcel.readString(),
					hometown = parcel.readString(),
					address = parcel.readString(),
					country = parcel.readString(),
					city = parcel.readString(),
					state = parcel.readString(),
					zipCode = parcel.readString(),
					school = parcel.readString(),
					college = parcel.readString(),
					classOf = if (parcel.readInt() == 0) {
						null
					} else {
						parcel.readInt()
					},
					classRank = if (parcel.readInt() == 0) {
						null
					} else {
						parcel.readDouble()
					},
					gpaUnweighted = if (parcel.readInt() == 0) {
						null
					} else {
						parcel.readDouble()
					},
					gpaWeighted = if (parcel.readInt() == 0) {
						null
					} else {
						parcel.readDouble()
					},
					satScore = if (parcel.readInt() == 0) {
						null
					} else {
						parcel.readDouble()
					},
					actScore = if (parcel.readInt() == 0) {
						null
					} else {
						parcel.readDouble()
					},
					desiredMajor = parcel.readString(),
					jerseyNumber = parcel.readString(),
					status = if (parcel.readInt() == 0) {
						null
					} else {
						parcel.readInt()
					},
					comment = parcel.readString(),
					interestScore = if (parcel.readInt() == 0) {
						null
					} else {
						parcel.readInt()
					},
					previousInterestScore = if (parcel.readInt() == 0) {
						null
					} else {
						parcel.readInt()
					},
					abilityScore = if (parcel.readInt() == 0) {
						null
					} else {
						parcel.readDouble()
					},
					interestScoreModified = parcel.readString(),
					avatarId = parcel.readString(),
					responsible = if (parcel.readInt() == 0) {
						null
					} else {
						// Reads the inline Responsible data that writeToParcel emitted after flag
						// 1.
						Responsible.CREATOR.createFromParcel(parcel)
					},
					lastContact = parcel.readString(),
					snoozeType = if (parcel.readInt() == 0) {
						null
					} else {
						parcel.readInt()
					},
					snoozeStart = parcel.readString(),
					phone = parcel.readString(),
					email = parcel.readString(),
					source = parcel.readString(),
					outerStatusId = parcel.readString(),
					otherCollegeChoices = parcel.readString(),
					highSchoolJersey = parcel.readString(),
					gender = if (parcel.readInt() == 0) {
						null
					} else {
						parcel.readInt()
					},
					initialContact = parcel.readString(),
					locationSeen = parcel.readString(),
					satVerbal = if (parcel.readInt() == 0) {
						null
					} else {
						parcel.readDouble()
					},
					satWriting = if (parcel.readInt() == 0) {
						null
					} else {
						parcel.readDouble()
					},
					satMath = if (parcel.readInt() == 0) {
						null
					} else {
						parcel.readDouble()
					},
					appliedDate = parcel.readString(),
					admissionsDecision = parcel.readString(),
					contactPhone = parcel.readString(),
					positions = if (parcel.readInt() == 0) {
						null
					} else {
						// The element count written after the flag sizes the ArrayList. Exactly
						// that many PositionsItem records are then read inline; a count of 0
						// yields an empty list.
						val size = parcel.readInt()
						val arrayList = ArrayList<PositionsItem>(size)
						for (index in 0 until size) {
							arrayList.add(PositionsItem.CREATOR.createFromParcel(parcel))
						}
						arrayList
					},
					teamRating = if (parcel.readInt() == 0) {
						null
					} else {
						parcel.readDouble()
					},
					coachRating = if (parcel.readInt() == 0) {
						null
					} else {
						parcel.readDouble()
					},
					tags = if (parcel.readInt() == 0) {
						null
					} else {
						val size = parcel.readInt()
						val arrayList = ArrayList<TagsItem>(size)
						for (index in 0 until size) {
							// readParcelable first reads the class name that writeParcelable
							// stored and resolves it with RecruitDto's class loader. The hard cast
							// throws if the stored object is not a TagsItem.
							arrayList.add(parcel.readParcelable(RecruitDto::class.java.classLoader) as TagsItem)
						}
						arrayList
					},
					contacts = if (parcel.readInt() == 0) {
						null
					} else {
						val size = parcel.readInt()
						val arrayList = ArrayList<ContactsItem>(size)
						for (index in 0 until size) {
							// Same layout as tags: the count is followed by one class name plus
							// data per contact, and each element is cast to ContactsItem.
							arrayList.add(parcel.readParcelable(RecruitDto::class.java.classLoader) as ContactsItem)
						}
						arrayList
					},
					communications = if (parcel.readInt() == 0) {
						null
					} else {
						val size = parcel.readInt()
						val arrayList = ArrayList<CommunicationsItem>(size)
						for (index in 0 until size) {
							// Mirrors the inline writes for communications: no class name sits
							// before each element.
							arrayList.add(CommunicationsItem.CREATOR.createFromParcel(parcel))
						}
						arrayList
					},
					lastCommunications = if (parcel.readInt() == 0) {
						null
					} else {
						val size = parcel.readInt()
						val arrayList = ArrayList<LastCommunicationsItem>(size)
						for (index in 0 until size) {
							// Last field of the format, so any trailing field added to
							// writeToParcel must be read after this block.
							arrayList.add(parcel.readParcelable(RecruitDto::class.java.classLoader) as LastCommunicationsItem)
						}
						arrayList
					}
				)
			}

			// Used by the Parcelable machinery to allocate typed arrays; every slot starts null
			// until it is filled.
			override fun newArray(size: Int): Array<RecruitDto?> {
				return arrayOfNulls(size)
			}
		}
	}
}
