/*
 * Fills a recruit details screen from navigation arguments and sends taps on tags and groups to
 * their own screens. When Moxy attaches the first view, onFirstViewAttach reads the recruit from
 * the Bundle through RecruitDetailsFragmentArgs and pushes each derived value through viewState
 * setters. Private helpers turn positions, status and last communications into display text and
 * colours. The avatar arrives later through cachedImagesRepository callbacks, which send null on
 * failure. The click handlers read the same Bundle again and navigate through the activity's nav
 * controller, passing an empty array when the recruit or its list is missing.
 */
package com.jalvovia.arimobile.ui.recruit_details.presenter

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle

import com.jalvovia.arimobile.MainActivity
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.data.recruit.AthleteStatus
import com.jalvovia.arimobile.data.recruit.GroupsItem
import com.jalvovia.arimobile.data.recruit.RecruitDto
import com.jalvovia.arimobile.data.recruit_list_item.TagsItem
import com.jalvovia.arimobile.ui.recruit_details.RecruitDetailsFragmentArgs
import com.jalvovia.arimobile.ui.recruit_details.RecruitDetailsFragmentDirections
import com.jalvovia.arimobile.ui.recruit_details.view.RecruitDetailsView
import com.jalvovia.arimobile.utils.CachedImagesRepository

import io.reactivex.rxjava3.functions.Consumer

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class RecruitDetailsPresenter(
    val arguments: Bundle?,
    private val cachedImagesRepository: CachedImagesRepository,
    val context: Context?
) : MvpPresenter<RecruitDetailsView>() {

    /**
     * Moxy runs this only for the first attached view, so later views get their values through
     * viewState rather than by running it again. With null arguments, every field falls back to
     * its null or default branch.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val recruitDetails = arguments?.let { RecruitDetailsFragmentArgs.fromBundle(it).recruit }
        viewState.setGroups(recruitDetails?.groups)
        cachedImagesRepository.loadImage(
            recruitDetails?.recruitDto?.avatarId,
            Consumer<Bitmap> {
                viewState.setAvatar(it)
            },
            Consumer<Throwable> {
                viewState.setAvatar(null)
            }
        )
        viewState.setName(recruitDetails?.recruitDto?.fullName())
        // The responsible person's name is shown only when one is set and the status equals the
        // recruits status. Otherwise the view gets null.
        viewState.setResponsible(if (recruitDetails?.recruitDto?.responsible != null && recruitDetails?.recruitDto?.status == AthleteStatus.recruits.status) {
            recruitDetails?.recruitDto?.responsible?.name
        } else null)
        parseLastCommunications(recruitDetails?.recruitDto)
        viewState.setRating(recruitDetails?.recruitDto?.teamRating?.toFloat() ?: 0f)
        // Builds a label such as "Tags (3)" for three tags. It gives "Tags (0)" when there are no
        // tags or no recruit.
        viewState.setTagsCount("Tags (${recruitDetails?.recruitDto?.tags?.size ?: 0})")
        viewState.setInterestScore((recruitDetails?.recruitDto?.interestScore ?: 0).toString())
        // The score is truncated toward zero, so 7.9 shows as "7" and a missing score shows as
        // "0".
        viewState.setAbilityScore((recruitDetails?.recruitDto?.abilityScore ?: 0.0).toInt().toString())
        viewState.setInitials(recruitDetails?.recruitDto?.initials())
        parsePositions(recruitDetails?.recruitDto)
        parseStatus(recruitDetails?.recruitDto)
        viewState.setTabAdapter(recruitDetails, recruitDetails?.outerStatus)
    }

    /**
     * Titles are joined with the default ", " separator, so two positions give "Guard, Forward".
     * An empty or null list gives "No position".
     */
    private fun parsePositions(recruitDto: RecruitDto?) {
        if (recruitDto?.positions?.isNotEmpty() == true) {
            viewState.setPositions(recruitDto.positions?.map { it.title }?.joinToString().toString())
        } else {
            viewState.setPositions("No position")
        }
    }

    /**
     * Sets the rating colour, status label and status colour from the status. A status that
     * matches none of the four branches leaves all three unset, and archive reuses the contacts
     * colour.
     */
    private fun parseStatus(recruitDto: RecruitDto?) {
        when (recruitDto?.status) {
            AthleteStatus.recruits.status -> {
                viewState.setRatingColor(context!!.getColor(R.color.color_recruit))
                viewState.setStatus(context!!.getString(R.string.Recruits_Group_Recruits))
                viewState.setStatusColor(context.getColor(R.color.color_recruit))
            }
            AthleteStatus.athlete.status -> {
                viewState.setRatingColor(context!!.getColor(R.color.color_athlete))
                viewState.setStatus(context!!.getString(R.string.Recruits_Group_Current_Athletes))
                viewState.setStatusColor(context.getColor(R.color.color_athlete))
            }
            AthleteStatus.contacts.status -> {
                viewState.setRatingColor(context!!.getColor(R.color.color_contacts))
                viewState.setStatus(context!!.getString(R.string.Recruits_Group_Contacts))
                viewState.setStatusColor(context.getColor(R.color.color_contacts))
            }
            AthleteStatus.archive.status -> {
                viewState.setRatingColor(context!!.getColor(R.color.color_contacts))
                viewState.setStatus(context!!.getString(R.string.Recruits_Group_Archive))
                viewState.setStatusColor(context.getColor(R.color.color_contacts))
            }
        }
    }


    /**
     * Builds "N days ago" text for the first call entry and the first email entry in
     * lastCommunications order. It shows "-" when no entry of that kind exists or when the list is
     * empty or null.
     */
    private fun parseLastCommunications(recruitDto: RecruitDto?) {
        val inComingCall = "Incoming Call"
        val outGoingCall = "Outgoing Call"
        val inComingEmail = "Incoming Email"
        val outGoingEmail = "Outgoing Email"
        if (recruitDto?.lastCommunications?.isNotEmpty() == true) {
            val firstCall =
                recruitDto.lastCommunications?.firstOrNull { it.type == inComingCall || it.type == outGoingCall }
            val lastMessage =
                recruitDto.lastCommunications?.firstOrNull { it.type == inComingEmail || it.type == outGoingEmail }
            if (firstCall != null) {
                // The formatter has no time zone set, so times are read in the device's default
                // time zone.
                val dfInput = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                val dateOld: Date? = dfInput.parse(firstCall.time)
                val dateNow = Date()
                val resultDay = dateNow.time - dateOld!!.time
                // Integer division by 86,400,000 ms drops partial days. A call 36 hours ago gives
                // 1 and "1 day ago", and one 20 hours ago gives "0 days ago".
                val day = resultDay / (1000 * 60 * 60 * 24)
                viewState.setLastCall(day.toString() + if (day.toInt() == 1) " day ago" else " days ago")
            } else {
                viewState.setLastCall("-")
            }
            if (lastMessage != null) {
                val dfInput = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                val dateOld: Date? = dfInput.parse(lastMessage.time)
                val dateNow = Date()
                val resultDay = dateNow.time - dateOld!!.time
                val day = resultDay / (1000 * 60 * 60 * 24)
                viewState.setLastMessage(day.toString() + if (day.toInt() == 1) " day ago" else " days ago")
            } else {
                viewState.setLastMessage("-")
            }
        } else {
            viewState.setLastCall("-")
            viewState.setLastMessage("-")
        }
    }

    /**
     * Reads the recruit again from arguments and passes its tags as an array. The array is empty
     * when the recruit or its tags are missing.
     */
    fun clickTags(mainActivity: MainActivity) {
        val recruitDetails = arguments?.let { RecruitDetailsFragmentArgs.fromBundle(it).recruit }
        val tags: Array<TagsItem?> = recruitDetails?.recruitDto?.tags?.toTypedArray()
            ?: emptyArray()
        mainActivity.navController().navigate(
            RecruitDetailsFragmentDirections.actionRecruitDetailsFragmentToRecruitTagsFragment(tags)
        )
    }

    /**
     * Follows the same pattern as clickTags, but passes the groups list that sits next to
     * recruitDto.
     */
    fun clickGroups(mainActivity: MainActivity) {
        val recruitDetails = (arguments?.let { RecruitDetailsFragmentArgs.fromBundle(it).recruit })
        val groups: Array<GroupsItem?> =
            recruitDetails?.groups?.toTypedArray() ?: emptyArray()
        mainActivity.navController().navigate(
            RecruitDetailsFragmentDirections.actionRecruitDetailsFragmentToRecruitGroupsFragment(
                groups
            )
        )
    }
}
