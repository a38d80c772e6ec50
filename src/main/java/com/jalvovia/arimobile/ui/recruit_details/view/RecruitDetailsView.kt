/*
 * Lists the values the recruit details view can be given: text fields, nullable name, responsible,
 * initials and groups, a Float rating, Int colors, an avatar Bitmap and the data for the tabs.
 * Every method carries @StateStrategyType(AddToEndStrategy), so its matching state class appends
 * each call to a history that is replayed in order to views that attach later.
 */
package com.jalvovia.arimobile.ui.recruit_details.view

import android.graphics.Bitmap

import com.jalvovia.arimobile.data.outer_status.OuterStatus
import com.jalvovia.arimobile.data.recruit.GroupsItem
import com.jalvovia.arimobile.data.recruit.RecruitDetails

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.StateStrategyType

interface RecruitDetailsView : MvpView {
    @StateStrategyType(AddToEndStrategy::class)
    fun setGroups(groups: ArrayList<GroupsItem>?)

    @StateStrategyType(AddToEndStrategy::class)
    fun setAvatar(bitmap: Bitmap?)

    @StateStrategyType(AddToEndStrategy::class)
    fun setName(name: String?)

    @StateStrategyType(AddToEndStrategy::class)
    fun setResponsible(responsible: String?)

    @StateStrategyType(AddToEndStrategy::class)
    fun setLastCall(lastCall: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun setLastMessage(lastMessage: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun setTagsCount(tagCountText: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun setRating(rating: Float)

    @StateStrategyType(AddToEndStrategy::class)
    fun setInterestScore(interestScore: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun setAbilityScore(abilityScore: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun setInitials(initials: String?)

    @StateStrategyType(AddToEndStrategy::class)
    fun setPositions(positions: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun setRatingColor(ratingColor: Int)

    @StateStrategyType(AddToEndStrategy::class)
    fun setStatus(status: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun setStatusColor(statusColor: Int)

    /**
     * Takes recruitDetails and outerStatus in one call so both are recorded and replayed together;
     * either may be null.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun setTabAdapter(
        recruitDetails: RecruitDetails?,
        outerStatus: OuterStatus?
    )
}
