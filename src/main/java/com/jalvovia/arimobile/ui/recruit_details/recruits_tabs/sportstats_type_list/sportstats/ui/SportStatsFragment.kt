/*
 * Shows the sport stats cells for one group subtype taken from the navigation arguments. Its
 * presenter comes from the "sportStatsFragment" Koin scope that the type list screen creates, so
 * that scope must still be open when this fragment is built. Once the activity exists, it wires
 * the list and toolbar and asks the presenter to load. When dataLoaded arrives, it asks the
 * presenter for the stored subtype's cells, and those come back through setSportStatsData.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.sportstats.ui

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.jalvovia.arimobile.MainActivity
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.domain.entity.customfields.RecruitCustomFieldCell
import com.jalvovia.arimobile.domain.entity.sportstats.SportStatsGroupSubType
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.presenter.BaseSportStatsPresenter
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.sportstats.adapter.SportStatsAdapter
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.view.SportStatsView
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.getKoin

class SportStatsFragment : MvpAppCompatFragment(R.layout.fragment_sport_stats_view), SportStatsView {

  // Reuses the scope created by the sport stats type list screen
  private val scope = getKoin().getScope("sportStatsFragment")
  /**
   * Set in onCreate and read later by dataLoaded and setupToolbar, which both run after onCreate.
   */
  private lateinit var subType: SportStatsGroupSubType
  /**
   * One instance lives as long as the fragment, so data set later reaches the adapter that
   * setupList attached.
   */
  private val adapter = SportStatsAdapter()
  private lateinit var navController: NavController

  private val presenter by moxyPresenter { scope.get<BaseSportStatsPresenter>() }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Throws if the fragment was opened without arguments, because the generated args class needs
    // the bundle.
    val args = SportStatsFragmentArgs.fromBundle(arguments!!)
    subType = args.subType
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The host must be MainActivity, and the controller must be stored before the toolbar's up
    // button can be pressed.
    navController = (activity as MainActivity).navController()

    setupList()
    setupToolbar()

    // Runs after the view setup, because setLoading and setSportStatsData use requireView.
    presenter.loadData()
  }

  /**
   * This screen ignores the subtype list callback.
   */
  override fun setSportStatsGroupSubTypeList(list: List<SportStatsGroupSubType>) { }

  /**
   * The loaded cells are not shown directly; the presenter is asked again, and the result arrives
   * via setSportStatsData.
   */
  override fun dataLoaded(data: List<RecruitCustomFieldCell>) {
    presenter.getBySportGroupType(subType)
  }

  override fun setLoading(isLoading: Boolean) {
    requireView().findViewById<RelativeLayout>(R.id.loading_view).visibility = if (isLoading)  View.VISIBLE else View.GONE
  }

  /**
   * An empty list hides the RecyclerView and shows the tv text instead.
   */
  override fun setSportStatsData(data: List<RecruitCustomFieldCell>) {
    adapter.data = data
    if (data.isNotEmpty()) {
      requireView().findViewById<RecyclerView>(R.id.rv).visibility = View.VISIBLE
      requireView().findViewById<TextView>(R.id.tv).visibility = View.GONE
    } else {
      requireView().findViewById<RecyclerView>(R.id.rv).visibility = View.GONE
      requireView().findViewById<TextView>(R.id.tv).visibility = View.VISIBLE
    }
  }

  private fun setupList() {
    requireView().findViewById<RecyclerView>(R.id.rv).addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
    requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter
  }

  private fun setupToolbar() {
    requireView().findViewById<Toolbar>(R.id.toolbar).apply {
      setNavigationOnClickListener { navController.navigateUp() }
      // Throws if the fragment is detached from a context.
      title = subType.toLocalizedString(this@SportStatsFragment.context!!)
    }
  }
}
