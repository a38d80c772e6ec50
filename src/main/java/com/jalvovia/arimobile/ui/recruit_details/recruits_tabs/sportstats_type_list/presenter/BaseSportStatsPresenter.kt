/*
 * Base Moxy presenter bound to SportStatsView, leaving the ISportStatsPresenter operations for
 * subclasses to implement.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.presenter

import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.view.SportStatsView

import moxy.MvpPresenter

abstract class BaseSportStatsPresenter : MvpPresenter<SportStatsView>(), ISportStatsPresenter
