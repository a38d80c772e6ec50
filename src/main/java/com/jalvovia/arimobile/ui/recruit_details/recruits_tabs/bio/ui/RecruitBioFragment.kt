/*
 * Shows a recruit's bio as a scrolling list of custom field cells with a loading overlay.
 * newInstance packs the id, details and outer status into the arguments. providePresenter builds
 * the presenter from those arguments, and the presenter then fetches the fields and calls
 * setBioData and setLoading back on this view. The adapter must be set up in onActivityCreated
 * before setBioData arrives, because setBioData writes to the lateinit adapter.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.bio.ui

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.data.outer_status.OuterStatus
import com.jalvovia.arimobile.data.recruit.RecruitDetails
import com.jalvovia.arimobile.domain.entity.customfields.RecruitCustomFieldCell
import com.jalvovia.arimobile.domain.usecases.GetCustomFieldsUseCase
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.bio.adapter.RecruitBioAdapter
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.bio.presenter.RecruitBioPresenter
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.bio.view.RecruitBioView
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.inject

class RecruitBioFragment : MvpAppCompatFragment(R.layout.fragment_recruit_bio_view), RecruitBioView {
    @InjectPresenter
    lateinit var presenter: RecruitBioPresenter

    /**
     * Resolved lazily from Koin on first access, which happens when providePresenter runs.
     */
    private val getCustomFieldsUseCase : GetCustomFieldsUseCase by inject()

    companion object {
        fun newInstance(recruitId: String, recruitDetails: RecruitDetails?, outerStatus: OuterStatus?): RecruitBioFragment {
            val fragment =
                RecruitBioFragment()

            val args = Bundle()
            args.putString(RECRUIT_ID, recruitId)
            // Details and status may be null; the presenter skips loading entirely when the
            // details are missing.
            args.putParcelable(RECRUIT_DETAILS,recruitDetails)
            args.putParcelable(OUTER_STATUS,outerStatus)
            fragment.arguments = args
            return fragment
        }

        const val RECRUIT_ID = "RECRUIT_ID"
        const val RECRUIT_DETAILS = "RECRUIT_DETAILS"
        const val OUTER_STATUS = "OUTER_STATUS"
    }

    /**
     * Created in onActivityCreated; calling setBioData before that throws an
     * uninitialised-property error.
     */
    private lateinit var adapter: RecruitBioAdapter

    @ProvidePresenter
    fun providePresenter(): RecruitBioPresenter {
        return RecruitBioPresenter(arguments, getCustomFieldsUseCase)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        adapter = RecruitBioAdapter()
        requireView().findViewById<RecyclerView>(R.id.bio_info_list_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.bio_info_list_view).layoutManager = LinearLayoutManager(activity)

        // Tells the list that adapter content changes do not alter its own size, so it can skip
        // re-measuring itself.
        requireView().findViewById<RecyclerView>(R.id.bio_info_list_view).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.bio_info_list_view).addItemDecoration(DividerItemDecoration(requireActivity(),DividerItemDecoration.VERTICAL))
    }

    override fun setBioData(data: List<RecruitCustomFieldCell>) {
        adapter.data = data
    }

    override fun setLoading(isLoading: Boolean) {
        // The two branches cover both values, so the overlay is always either shown or removed
        // from the layout.
        when {
            isLoading -> requireView().findViewById<RelativeLayout>(R.id.loading_view).visibility = View.VISIBLE
            !isLoading -> requireView().findViewById<RelativeLayout>(R.id.loading_view).visibility = View.GONE
        }
    }
}
