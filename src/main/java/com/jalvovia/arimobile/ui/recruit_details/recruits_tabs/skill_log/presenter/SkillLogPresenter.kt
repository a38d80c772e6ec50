/*
 * Loads a recruit's skill log through the use case and passes the groups to the view. A loading
 * flag stays on while the request runs, and the presenter turns it off on success and on error.
 * The use case also delivers a skill list, which the presenter keeps so that the create/edit
 * screen opens with only the active skills. Until that list arrives, both navigation methods pass
 * no skills. Every method here needs a non-null recruitId.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.presenter

import com.jalvovia.arimobile.MainActivity
import com.jalvovia.arimobile.data.skills.SkillEvaluation
import com.jalvovia.arimobile.data.skills.SkillListItem
import com.jalvovia.arimobile.data.skills.SkillValue
import com.jalvovia.arimobile.domain.usecases.GetSkillLogUseCase
import com.jalvovia.arimobile.ui.recruit_details.RecruitDetailsFragmentDirections
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.adapter.SkillLogGroup
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.view.SkillLogView

import io.reactivex.rxjava3.functions.Consumer

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class SkillLogPresenter(val getSkillLogUseCase: GetSkillLogUseCase, val recruitId: String?): MvpPresenter<SkillLogView>() {


    /**
     * Starts empty and is replaced whole by getSkillLog's second callback.
     */
    private var skillListItems: List<SkillListItem> = ArrayList()

    fun loadSkillLog(){
        viewState.setLoading(true)
        // recruitId!! throws here if the fragment was given no RECRUIT_ID argument.
        getSkillLogUseCase.getSkillLog(recruitId!!,
                Consumer<ArrayList<SkillLogGroup>> { items ->
                    viewState.setSkillLogData(items)
                    viewState.setLoading(false)
                },
                Consumer<List<SkillListItem>> {
                    skillListItems = it
                },
                Consumer<Throwable> {
                    // Clearing the flag on error as well keeps the spinner from staying up after a
                    // failed load.
                    viewState.setLoading(false)
                })
    }

    fun createEditSkillLog(evaluation: SkillEvaluation, mainActivity: MainActivity){
        // Inactive skills are dropped, so three stored items with one inactive give an array of
        // two.
        val skillListItemsArray = skillListItems.filter { it.active }.toTypedArray()
        val action = RecruitDetailsFragmentDirections.actionRecruitDetailsFragmentToCreateEditSkillLog(skillListItemsArray, evaluation, recruitId!!)
        mainActivity.navController().navigate(action)
    }

    fun createSkillLogClicked(mainActivity: MainActivity) {
        // A new evaluation gets one SkillValue per active skill, with that skill's id and title,
        // true, and -1 for both numeric fields.
        val skillValues = skillListItems.filter { it.active }.map { SkillValue(it.id, it.title, true, -1, -1) }
        // The remaining evaluation fields start as empty strings or null.
        val evaluation = SkillEvaluation("", "", skillValues, null, null, "", "", "")
        createEditSkillLog(evaluation, mainActivity)
    }
}
