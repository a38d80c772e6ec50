/*
 * Lists the sport stats group subtypes for one recruit and owns the Koin scope that the details
 * screen looks up by id. The scope is created when the fragment is constructed and closed in
 * onDestroy, so the details fragment can resolve it only while this fragment exists. onCreate
 * gives the presenter the nav controller and recruit id, then starts the type list. The presenter
 * sends the list back through setSportStatsGroupSubTypeList, and row taps go to
 * sportGroupTypeTapped.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.ui

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.jalvovia.arimobile.MainActivity
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.data.recruit.RecruitDetails
import com.jalvovia.arimobile.domain.entity.customfields.RecruitCustomFieldCell
import com.jalvovia.arimobile.domain.entity.sportstats.SportStatsGroupSubType
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.adapter.GroupSubTypeListAdapter
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.presenter.BaseSportStatsPresenter
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.view.SportStatsView
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class SportStatsTypeListFragment : MvpAppCompatFragment(R.layout.fragment_sportstats_type_list_view), SportStatsView {

  companion object {
    const val RECRUIT_ID = "RECRUIT_ID"
    const val RECRUIT_DETAILS = "RECRUIT_DETAILS"

    /**
     * The recruit id is required, because onCreate reads it with !! and throws if it is absent.
     */
    fun newInstance(
      recruitId: String,
      recruitDetails: RecruitDetails?
    ): SportStatsTypeListFragment {
      return SportStatsTypeListFragment().apply {
        arguments = Bundle().apply {
          putString(RECRUIT_ID, recruitId)
          putParcelable(RECRUIT_DETAILS, recruitDetails)
        }
      }
    }
  }

  // Scope shared with the sport stats details screen; closed in onDestroy
  private val scope = getKoin().createScope("sportStatsFragment", named("sportStatsScope"))
  private val presenter by moxyPresenter { scope.get<BaseSportStatsPresenter>() }
  private lateinit var adapter: GroupSubTypeListAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The host must be MainActivity, and its controller must already be available during onCreate.
    presenter.setParameters(
      navController = (activity as MainActivity).navController(),
      recruitId = arguments!!.getString(RECRUIT_ID)!!
    )
    // Moxy delivers view commands once the view attaches in onStart, which is after
    // onActivityCreated has created the adapter.
    presenter.initSportTypeList()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // Each tapped subtype row is forwarded to the presenter, which handles navigation.
    adapter = GroupSubTypeListAdapter { presenter.sportGroupTypeTapped(group = it) }

    requireView().findViewById<RecyclerView>(R.id.sportstats_list_view).addItemDecoration(
      DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
    )
    requireView().findViewById<RecyclerView>(R.id.sportstats_list_view).adapter = adapter
  }

  override fun setSportStatsGroupSubTypeList(list: List<SportStatsGroupSubType>) {
    adapter.data = list
  }

  /**
   * Loaded cell data is ignored on this screen.
   */
  override fun dataLoaded(data: List<RecruitCustomFieldCell>) {
  }

  override fun setLoading(isLoading: Boolean) {
    requireView().findViewById<RelativeLayout>(R.id.loading_view).visibility = if (isLoading)  View.VISIBLE else View.GONE
  }

  override fun setSportStatsData(data: List<RecruitCustomFieldCell>) { }

  /**
   * The scope closes only when the fragment is destroyed, not when its view is, so it survives
   * while the details screen is on top.
   */
  override fun onDestroy() {
    scope.close()
    super.onDestroy()
  }
}
