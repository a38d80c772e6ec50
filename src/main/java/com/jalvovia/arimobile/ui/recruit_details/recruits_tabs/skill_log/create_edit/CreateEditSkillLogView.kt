package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.create_edit

import com.jalvovia.arimobile.data.skills.SkillListItem
import com.jalvovia.arimobile.data.skills.SkillValue

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Every method but showError uses AddToEndStrategy. Each such call is queued and replayed in order
 * to a view that attaches later, for example after rotation; an error is shown once.
 */
interface CreateEditSkillLogView : MvpView{

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError()

    @StateStrategyType(AddToEndStrategy::class)
    fun setLoading(visible: Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun fillFields(
        title: String,
        comment: String?,
        skillLogList: List<SkillListItem>,
        skillValues: List<SkillValue>
    )

    @StateStrategyType(AddToEndStrategy::class)
    fun setRemoveButton(visible: Boolean)

}
