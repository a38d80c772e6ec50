/*
 * Declares the two commands a skill log screen receives: grouped log data and a loading flag. Each
 * is queued with an append-to-end strategy so that views attaching later replay them.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.view

import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.adapter.SkillLogGroup

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.StateStrategyType

interface SkillLogView : MvpView {

    @StateStrategyType(value = AddToEndStrategy::class)
    fun setSkillLogData(groups: ArrayList<SkillLogGroup>)

    @StateStrategyType(value = AddToEndStrategy::class)
    fun setLoading(loading: Boolean)
}
