/*
 * Operations a sport stats screen calls on its presenter. setParameters supplies the navigation
 * controller and recruit id that the loading and navigation calls depend on.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.presenter

import androidx.navigation.NavController

import com.jalvovia.arimobile.domain.entity.sportstats.SportStatsGroupSubType

interface ISportStatsPresenter {
    fun setParameters(navController: NavController, recruitId: String)
    fun initSportTypeList()
    fun loadData()
    fun getBySportGroupType(group: SportStatsGroupSubType)
    fun sportGroupTypeTapped(group: SportStatsGroupSubType)
}
