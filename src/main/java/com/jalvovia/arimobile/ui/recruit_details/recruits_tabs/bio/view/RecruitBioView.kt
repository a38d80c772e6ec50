/*
 * Declares the bio tab's view contract: a data setter and a loading toggle, each queued by Moxy
 * under AddToEndStrategy so that commands replay in call order.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.bio.view

import com.jalvovia.arimobile.domain.entity.customfields.RecruitCustomFieldCell
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.StateStrategyType

interface RecruitBioView : MvpView {

    @StateStrategyType(AddToEndStrategy::class)
    fun setBioData(data: List<RecruitCustomFieldCell>)

    @StateStrategyType(AddToEndStrategy::class)
    fun setLoading(isLoading: Boolean)
}
