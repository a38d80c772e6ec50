/*
 * Loads the bio custom fields for one recruit once, when the first view attaches. It reads the
 * recruit id, details and outer status from the fragment arguments. It then pushes either the
 * loaded cells or the end of loading to the view state.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.bio.presenter

import android.os.Bundle
import com.jalvovia.arimobile.data.outer_status.OuterStatus
import com.jalvovia.arimobile.data.recruit.RecruitDetails
import com.jalvovia.arimobile.domain.usecases.GetCustomFieldsUseCase
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.bio.view.RecruitBioView
import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class RecruitBioPresenter(private val arguments: Bundle?, private val getCustomFieldsUseCase: GetCustomFieldsUseCase) : MvpPresenter<RecruitBioView>() {
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // These keys match the constants that RecruitBioFragment.newInstance writes under.
        val recruitId = arguments?.getString("RECRUIT_ID")
        val recruitDetails = arguments?.getParcelable<RecruitDetails>("RECRUIT_DETAILS")
        val outerStatus = arguments?.getParcelable<OuterStatus>("OUTER_STATUS")
        // A null outer status is passed through. Without an id or details no request is made, so
        // setLoading(false) is never called.
        if(recruitId !=null && recruitDetails != null){
            getCustomFieldsUseCase.getBioField(recruitId,recruitDetails,outerStatus,{
                viewState.setBioData(it)
                viewState.setLoading(false)
            },{
                viewState.setLoading(false)
            })
        }
    }
}
