/*
 * Sits between the recruit details presenter and its views: each RecruitDetailsView call is
 * wrapped in a command holding its arguments, queued through viewCommands.beforeApply, sent to
 * every attached view, then closed with afterApply. Because every command here uses
 * AddToEndStrategy, Moxy keeps all of them in call order and replays the whole list when a view
 * attaches, so a recreated view ends with the last value given to each setter. Queuing always
 * happens before the view check, so calls made while no view is attached are kept for replay
 * rather than dropped.
 */
package com.jalvovia.arimobile.ui.recruit_details.view

import android.graphics.Bitmap

import com.jalvovia.arimobile.data.outer_status.OuterStatus
import com.jalvovia.arimobile.data.recruit.GroupsItem
import com.jalvovia.arimobile.data.recruit.RecruitDetails

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndStrategy

class `RecruitDetailsView$$State` : MvpViewState<RecruitDetailsView>(), RecruitDetailsView {
    override fun setGroups(groups: ArrayList<GroupsItem>?) {
        val command = SetGroupsCommand(groups)
        // Recording first matters: if this came after the hasNotView return, setGroups calls made
        // while detached would never reach a view.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        // views holds every attached view, so with two attached views both receive the same groups
        // list in turn.
        views.forEach { it.setGroups(groups)}

        viewCommands.afterApply(command)
    }

    /**
     * Holds the nullable list by reference; a null is stored and replayed as null, and changes
     * made to the list after the call show up when the command is replayed.
     */
    inner class SetGroupsCommand(val groups: ArrayList<GroupsItem>?) : ViewCommand<RecruitDetailsView>("setGroups", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitDetailsView) {
            view.setGroups(groups)
        }
    }

    override fun setAvatar(bitmap: Bitmap?) {
        val command = SetAvatarCommand(bitmap)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {it.setAvatar(bitmap)}

        viewCommands.afterApply(command)
    }

    /**
     * The queued command keeps the Bitmap referenced for as long as it stays in the command list,
     * and replays a null bitmap unchanged.
     */
    inner class SetAvatarCommand(val bitmap: Bitmap?) : ViewCommand<RecruitDetailsView>("setAvatar", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitDetailsView) {
            view.setAvatar(bitmap)
        }
    }

    /**
     * Calling setName twice, with A and then B, leaves both commands queued; a newly attached view
     * gets setName(A) then setName(B) and so ends on B.
     */
    override fun setName(name: String?) {
        val command = SetNameCommand(name)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {it.setName(name)}

        viewCommands.afterApply(command)
    }

    inner class SetNameCommand(val name: String?) : ViewCommand<RecruitDetailsView>("setName", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitDetailsView) {
            view.setName(name)
        }
    }

    /**
     * As with setName, a null responsible is queued and forwarded as null; nothing is filtered
     * here.
     */
    override fun setResponsible(responsible: String?) {
        val command = SetResponsibleCommand(responsible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {it.setResponsible(responsible)}

        viewCommands.afterApply(command)
    }

    inner class SetResponsibleCommand(val responsible: String?) : ViewCommand<RecruitDetailsView>("setResponsible", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitDetailsView) {
            view.setResponsible(responsible)
        }
    }

    /**
     * Unlike the nullable setters above, lastCall is a non-null String, so this command never
     * carries null.
     */
    override fun setLastCall(lastCall: String) {
        val command = SetLastCallCommand(lastCall)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {it.setLastCall(lastCall)}

        viewCommands.afterApply(command)
    }

    inner class SetLastCallCommand(val lastCall: String) : ViewCommand<RecruitDetailsView>("setLastCall", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitDetailsView) {
            view.setLastCall(lastCall)
        }
    }

    override fun setLastMessage(lastMessage: String) {
        val command = SetLastMessageCommand(lastMessage)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {it.setLastMessage(lastMessage)}

        viewCommands.afterApply(command)
    }

    inner class SetLastMessageCommand(val lastMessage: String) : ViewCommand<RecruitDetailsView>("setLastMessage", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitDetailsView) {
            view.setLastMessage(lastMessage)
        }
    }

    /**
     * The Float is stored as given with no range check, so any value, NaN included, is replayed as
     * is.
     */
    override fun setRating(rating: Float) {
        val command = SetRatingCommand(rating)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {it.setRating(rating)}

        viewCommands.afterApply(command)
    }

    inner class SetRatingCommand(val rating: Float) : ViewCommand<RecruitDetailsView>("setRating", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitDetailsView) {
            view.setRating(rating)
        }
    }

    override fun setTagsCount(tagCountText: String) {
        val command = SetTagsCountCommand(tagCountText)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {it.setTagsCount(tagCountText)}

        viewCommands.afterApply(command)
    }

    /**
     * The command stores the text under the field tagsCount and hands it back to setTagsCount on
     * replay.
     */
    inner class SetTagsCountCommand(val tagsCount: String) : ViewCommand<RecruitDetailsView>("setTagsCount", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitDetailsView) {
            view.setTagsCount(tagsCount)
        }
    }

    /**
     * interestScore is queued and replayed as the String given; no parsing or formatting happens
     * here.
     */
    override fun setInterestScore(interestScore: String) {
        val command = SetInterestScoreCommand(interestScore)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {it.setInterestScore(interestScore)}

        viewCommands.afterApply(command)
    }

    inner class SetInterestScoreCommand(val interestScore: String) : ViewCommand<RecruitDetailsView>("setInterestScore", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitDetailsView) {
            view.setInterestScore(interestScore)
        }
    }

    override fun setAbilityScore(abilityScore: String) {
        val command = SetAbilityScoreCommand(abilityScore)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {it.setAbilityScore(abilityScore)}

        viewCommands.afterApply(command)
    }

    inner class SetAbilityScoreCommand(val abilityScore: String) : ViewCommand<RecruitDetailsView>("setAbilityScore", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitDetailsView) {
            view.setAbilityScore(abilityScore)
        }
    }

    /**
     * A null initials value is queued and replayed as null, the same as the other nullable
     * setters.
     */
    override fun setInitials(initials: String?) {
        val command = SetInitialsCommand(initials)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {it.setInitials(initials)}

        viewCommands.afterApply(command)
    }

    inner class SetInitialsCommand(val initials: String?) : ViewCommand<RecruitDetailsView>("setInitials", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitDetailsView) {
            view.setInitials(initials)
        }
    }

    override fun setPositions(positions: String) {
        val command = SetPositionsCommand(positions)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {it.setPositions(positions)}

        viewCommands.afterApply(command)
    }

    /**
     * apply is what replay calls for each queued command, once per command for each view being
     * restored.
     */
    inner class SetPositionsCommand(val positions: String) : ViewCommand<RecruitDetailsView>("setPositions", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitDetailsView) {
            view.setPositions(positions)
        }
    }

    /**
     * ratingColor is an Int passed through untouched; what it means is left to the view's
     * implementation.
     */
    override fun setRatingColor(ratingColor: Int) {
        val command = SetRatingColorCommand(ratingColor)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {it.setRatingColor(ratingColor)}

        viewCommands.afterApply(command)
    }

    inner class SetRatingColorCommand(val ratingColor: Int) : ViewCommand<RecruitDetailsView>("setRatingColor", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitDetailsView) {
            view.setRatingColor(ratingColor)
        }
    }

    override fun setStatus(status: String) {
        val command = SetStatusCommand(status)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {it.setStatus(status)}

        viewCommands.afterApply(command)
    }

    inner class SetStatusCommand(val status: String) : ViewCommand<RecruitDetailsView>("setStatus", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitDetailsView) {
            view.setStatus(status)
        }
    }

    /**
     * setStatus and setStatusColor are separate commands, so replay applies them in the order they
     * were called, not as a pair.
     */
    override fun setStatusColor(statusColor: Int) {
        val command = SetStatusColorCommand(statusColor)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {it.setStatusColor(statusColor)}

        viewCommands.afterApply(command)
    }

    inner class SetStatusColorCommand(val statusColor: Int) : ViewCommand<RecruitDetailsView>("setStatusColor", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitDetailsView) {
            view.setStatusColor(statusColor)
        }
    }

    override fun setTabAdapter(
        recruitDetails: RecruitDetails?,
        outerStatus: OuterStatus?
    ) {
        // Both arguments go into one command, so replay always passes the recruitDetails and
        // outerStatus from the same call together, and either may be null.
        val command = SetTabAdapterCommand(recruitDetails, outerStatus)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {it.setTabAdapter(recruitDetails, outerStatus)}

        viewCommands.afterApply(command)
    }

    /**
     * The tag "setTabAdapter" names this command in the queue; like every other command here, its
     * tag matches its method name.
     */
    inner class SetTabAdapterCommand(val recruitDetails: RecruitDetails?, val outerStatus: OuterStatus?) : ViewCommand<RecruitDetailsView>("setTabAdapter", AddToEndStrategy::class.java) {
        override fun apply(view: RecruitDetailsView) {
            view.setTabAdapter(recruitDetails, outerStatus)
        }
    }
}
