/*
 * Drives the sport stats tab. It fetches the cached team to decide which group sub types to list,
 * loads the recruit's sport stats custom fields into memory, filters them by sub type on request,
 * and navigates to a detail screen when a sub type is tapped. setParameters must run before
 * loadData and sportGroupTypeTapped, since they rely on the recruit id and NavController it
 * stores. Results and the loading flag reach the screen through viewState calls made in the use
 * case callbacks.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.presenter

import androidx.navigation.NavController

import com.jalvovia.arimobile.data.teams.Team
import com.jalvovia.arimobile.domain.entity.customfields.RecruitCustomFieldCell
import com.jalvovia.arimobile.domain.entity.sportstats.SportStatsGroupSubType
import com.jalvovia.arimobile.domain.entity.user.SportType
import com.jalvovia.arimobile.domain.usecases.GetCachedTeamUseCase
import com.jalvovia.arimobile.domain.usecases.GetCustomFieldsUseCase
import com.jalvovia.arimobile.ui.recruit_details.RecruitDetailsFragmentDirections

import io.reactivex.rxjava3.functions.Consumer

import moxy.InjectViewState

@InjectViewState
class SportStatsPresenter(
    private val getCustomFieldsUseCase: GetCustomFieldsUseCase,
    private val getCachedTeamUseCase: GetCachedTeamUseCase
) : BaseSportStatsPresenter() {

    private var navController: NavController? = null
    private var recruitId: String? = null
    /**
     * Assigned only in the success callback of initSportTypeList.
     */
    private lateinit var team: Team

    private var stats = listOf<RecruitCustomFieldCell>()

    override fun setParameters(navController: NavController, recruitId: String) {
        this.navController = navController
        this.recruitId = recruitId
    }

    override fun initSportTypeList() {
        getCachedTeamUseCase.getTeam(Consumer {
            team = it

            // Sports without a year list only General; all other sports list General plus every
            // class year.
            if (SportType.isSportWithoutYear(team.sportId!!)) {
                viewState.setSportStatsGroupSubTypeList(
                    arrayListOf(
                         SportStatsGroupSubType.General
                    )
                )
            } else {
                viewState.setSportStatsGroupSubTypeList(
                    arrayListOf(
                        SportStatsGroupSubType.General,
                        SportStatsGroupSubType.Senior,
                        SportStatsGroupSubType.Junior,
                        SportStatsGroupSubType.Sophomore,
                        SportStatsGroupSubType.Freshman,
                        SportStatsGroupSubType.EighthGrade
                    )
                )
            }

            viewState.setLoading(false)
        }, Consumer {
            viewState.setLoading(false)
        })
    }

    override fun loadData() {
        viewState.setLoading(true)

        // If setParameters has not run, recruitId is null and no request is sent.
        recruitId?.let { recruitId ->
            getCustomFieldsUseCase.getSportStatsField(recruitId, Consumer {
                stats = it

                viewState.dataLoaded(it)
                viewState.setLoading(false)
            }, Consumer {
                viewState.setLoading(false)
            })
        }
    }

    override fun getBySportGroupType(group: SportStatsGroupSubType) {
        // Reads stats from the last successful loadData and is empty before that. For example,
        // with cells of sub types Senior, Junior and Other, choosing Senior keeps the Senior and
        // Other cells; Other cells are kept for every group.
        val filtered = stats.filter {
            it.subType == group.value ||
            it.subType == SportStatsGroupSubType.Other.value
        }

        viewState.setSportStatsData(filtered)
    }

    override fun sportGroupTypeTapped(group: SportStatsGroupSubType) {
        val action = RecruitDetailsFragmentDirections
            .actionRecruitDetailsFragmentToSportStatsFragment(
                group
            )

        navController?.navigate(action)
    }
}
