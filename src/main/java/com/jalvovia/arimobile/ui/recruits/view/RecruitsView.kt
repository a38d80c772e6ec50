/*
 * Calls a presenter makes on the recruits screen: header text, loading flags, paging state and the
 * recruit list. Under AddToEndStrategy each call is queued and replayed in order when a view
 * attaches.
 */
package com.jalvovia.arimobile.ui.recruits.view

import com.jalvovia.arimobile.data.recruit_list_item.RecruitListItem

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndStrategy::class)
interface RecruitsView: MvpView {
    fun setLoading(isLoading: Boolean)
    fun setSubtitle(subtitle: String)
    fun setTitle(title: String)
    fun resetRecruits()
    fun addRecruits(recruits: List<RecruitListItem>, reset: Boolean = false)
    fun setRecruitsLoading(value: Boolean)
    fun setIsLastPage(value: Boolean)
    fun setTotal(value: Int)
    fun removeRecruit(position: Int)
}
