/*
 * Declares the four calls a sport stats view accepts; each @StateStrategyType(AddToEndStrategy)
 * tells Moxy's view state to append the call to its history so it is replayed, in order, to any
 * view that attaches later.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.view

import com.jalvovia.arimobile.domain.entity.customfields.RecruitCustomFieldCell
import com.jalvovia.arimobile.domain.entity.sportstats.SportStatsGroupSubType

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.StateStrategyType

interface SportStatsView : MvpView {
    @StateStrategyType(AddToEndStrategy::class)
    fun setSportStatsData(data: List<RecruitCustomFieldCell>)

    @StateStrategyType(AddToEndStrategy::class)
    fun setLoading(loading : Boolean)

    @StateStrategyType(AddToEndStrategy::class)
    fun dataLoaded(data: List<RecruitCustomFieldCell>)

    @StateStrategyType(AddToEndStrategy::class)
    fun setSportStatsGroupSubTypeList(sportStatsGroupSubTypeList : List<SportStatsGroupSubType>)
}
