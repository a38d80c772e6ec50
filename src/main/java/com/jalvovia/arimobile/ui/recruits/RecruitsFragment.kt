/*
 * Shows a paged, searchable and filterable list of recruits. User actions go to a Moxy presenter,
 * and the presenter drives the screen back through the RecruitsView callbacks. onActivityCreated
 * wires pull-to-refresh, the debounced search and swipe-to-delete, then calls configureMainLayout,
 * which builds the category spinner, the list adapter and the pagination listener. The flags
 * isLoadingRecruits and isLastPage are set by presenter callbacks and read by the pagination
 * listener. recruitsAdapter is assigned in configureMainLayout, so it must exist before any
 * presenter callback or swipe reaches it.
 */
package com.jalvovia.arimobile.ui.recruits

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SearchView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovia.arimobile.MainActivity
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.data.recruit.AthleteStatus
import com.jalvovia.arimobile.data.recruit_list_item.RecruitListItem
import com.jalvovia.arimobile.domain.usecases.DeleteRecruitUseCase
import com.jalvovia.arimobile.domain.usecases.GetGroupsUseCase
import com.jalvovia.arimobile.domain.usecases.GetPositionsUseCase
import com.jalvovia.arimobile.domain.usecases.GetRecruitUseCase
import com.jalvovia.arimobile.domain.usecases.GetRecruitsUseCase
import com.jalvovia.arimobile.domain.usecases.GetTagsUseCase
import com.jalvovia.arimobile.ui.recruits.presenter.RecruitsPresenter
import com.jalvovia.arimobile.ui.recruits.view.RecruitsView
import com.jalvovia.arimobile.ui.utils.SwipeToDeleteCallback

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.koin.android.ext.android.inject

class RecruitsFragment : MvpAppCompatFragment(R.layout.recruits_fragment), RecruitsView {
    companion object {
        /**
         * Reassigned in init on every construction, so it points at the latest fragment created,
         * which need not be the one on screen; reading it before any construction throws.
         */
        lateinit var instance: RecruitsFragment

        const val TAG = "RecruitsFragment"
    }

    /**
     * Set in onActivityCreated from MainActivity; showFilter and showGroups depend on it, so
     * navigation works only after that point.
     */
    lateinit var navController: NavController

    init {
        instance = this
    }

    // UseCases
    private val getGroupsUseCase: GetGroupsUseCase by inject()
    private val getPositionsUseCase: GetPositionsUseCase by inject()
    private val getRecruitsUseCase: GetRecruitsUseCase by inject()
    private val getTagsUseCase: GetTagsUseCase by inject()
    private val deleteRecruitUseCase: DeleteRecruitUseCase by inject()
    private val getRecruitUseCase: GetRecruitUseCase by inject()

    @InjectPresenter
    lateinit var presenter: RecruitsPresenter


    /**
     * Moxy calls this to build the presenter, handing it the injected use cases and the fragment
     * context; the !! throws if the fragment is not attached yet.
     */
    @ProvidePresenter
    fun providePresenter(): RecruitsPresenter {
        val context = context!!
        return RecruitsPresenter(
            getGroupsUseCase,
            getPositionsUseCase,
            getTagsUseCase,
            getRecruitsUseCase,
            getRecruitUseCase,
            deleteRecruitUseCase,
            context
        )
    }

    /**
     * Mirrors the presenter's setRecruitsLoading; together with isLastPage it is what the
     * pagination listener reads.
     */
    private var isLoadingRecruits = false
    private var isLastPage = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.supportActionBar?.hide()

        navController = (activity as MainActivity).navController()

        // Pull-to-refresh reloads everything through presenter.loadData.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            presenter.loadData()
        }

        // Focus goes to the root layout rather than the search field; submitting a query does the
        // same.
        requireView().findViewById<FrameLayout>(R.id.root_layout).requestFocus()

        requireView().findViewById<SearchView>(R.id.search_view).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves the SearchView to perform its default submit handling.
            override fun onQueryTextSubmit(query: String?): Boolean {
                requireView().findViewById<FrameLayout>(R.id.root_layout).requestFocus()
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // An empty query becomes null, so the filter name is cleared instead of set to an
                // empty string.
                val searchText = if (newText.isNullOrEmpty()) null else newText

                // Debounce typing before reloading the list
                handler.removeCallbacks(runnable)
                // Each keystroke cancels the pending runnable and schedules a new one, so only
                // text that stays unchanged for 300 ms reaches the presenter; typing "abc" quickly
                // yields one loadRecruits(true) with name "abc".
                runnable = Runnable {
                    presenter.recruitsFilter.name = searchText
                    presenter.shouldUpdateRecruits = true
                    presenter.loadRecruits(true)
                }
                handler.postDelayed(runnable, 300)

                return false
            }
        })

        // The recruit id is read from recruitsAdapter.data at the swiped position, so the adapter
        // data must be in the same order as the displayed rows.
        val swipeHandler = SwipeToDeleteCallback(presenter.context) { position: Int ->
            presenter.deleteRecruit(position, recruitsAdapter.data[position].id)
        }
        val itemTouchHelper = ItemTouchHelper(swipeHandler)
        itemTouchHelper.attachToRecyclerView(requireView().findViewById(R.id.recruitsList))

        configureMainLayout()

    }

    private fun configureMainLayout() {

        // The order matters: onItemSelected passes positions 0 to 2 straight through as status
        // values and maps position 3 to archive.
        val types = ArrayList<String>()
        types.add(getString(R.string.Recruits_Group_Recruits))
        types.add(getString(R.string.Recruits_Group_Current_Athletes))
        types.add(getString(R.string.Recruits_Group_Contacts))
        types.add(getString(R.string.Recruits_Group_Archive))

        val typesAdapter = object : ArrayAdapter<String>(
            context!!,
            R.layout.layout_spinner_text,
            types
        ) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val v = super.getDropDownView(position, convertView, parent)
                // The row matching the spinner's current selection gets the recruit colour with
                // white text, and every other row gets a transparent background with black text.
                val selectedPosition = requireView().findViewById<Spinner>(R.id.spinner).selectedItemPosition
                if (position == selectedPosition) {
                    v.background = context.getDrawable(R.color.recruit_details_recruit)
                    (v as TextView).setTextColor(context.getColor(android.R.color.white))
                } else {
                    v.background = context.getDrawable(android.R.color.transparent)
                    (v as TextView).setTextColor(context.getColor(android.R.color.black))
                }
                return v
            }
        }

        requireView().findViewById<Spinner>(R.id.spinner).adapter = typesAdapter
        requireView().findViewById<Spinner>(R.id.spinner).onItemSelectedListener =
            selectedCategoryListener
        // Starts on the first category once the adapter and listener are attached.
        requireView().findViewById<Spinner>(R.id.spinner).setSelection(0)

        typesAdapter.setDropDownViewResource(R.layout.spinner_item_dropdown)

        // Cells carry the recruit id in their tag
        recruitsAdapter = RecruitsAdapter(activity!!, View.OnClickListener { cell ->
            val recruit = recruitsAdapter.data.first { it.id == cell.tag.toString() }
            // The first call above throws NoSuchElementException when no loaded row has the tag's
            // id; the match is passed to the presenter with MainActivity.
            presenter.loadRecruit(recruit, activity as MainActivity)
        })

        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recruitsList).layoutManager = layoutManager

        requireView().findViewById<ImageButton>(R.id.show_filter).setOnClickListener {
            showFilter()
        }
        requireView().findViewById<ImageView>(R.id.groups).setOnClickListener {
            showGroups()
        }

        requireView().findViewById<RecyclerView>(R.id.recruitsList).adapter = recruitsAdapter

        // The overrides hand the listener its paging state. loadMoreItems asks the presenter for
        // the next page.
        requireView().findViewById<RecyclerView>(R.id.recruitsList).addOnScrollListener(object : PaginationScrollListener(layoutManager) {
            override fun loadMoreItems() {

                presenter.loadMoreRecruits()
            }

            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun isLoading(): Boolean {
                // Loading counts as in progress while a page load is flagged or while the
                // full-screen loading view is visible, so the initial load also blocks further
                // page requests.
                return isLoadingRecruits || requireView().findViewById<RelativeLayout>(R.id.loading_view).visibility == View.VISIBLE
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Gives the presenter a chance to refresh whenever the fragment returns to view, for
        // example after the filter or group screens.
        presenter.updateRecruitsIfNeeded()
    }

    private fun showFilter() {
        // Passes the result of duplicate with the current status, plus the presenter's positions
        // and tags, as navigation arguments.
        val action = RecruitsFragmentDirections.actionRecruitsFragmentToRecruitsFilterFragment(
            presenter.recruitsFilter.duplicate(presenter.status),
            presenter.positions,
            presenter.tags
        )
        navController.navigate(action)
    }

    private fun showGroups() {
        // The current group id and the presenter's groups, converted to an array, become
        // navigation arguments.
        val activeGroup = presenter.recruitsFilter.groupId
        val action = RecruitsFragmentDirections.actionRecruitsFragmentToSelectedGroupFragment(
            activeGroup,
            presenter.groups.toTypedArray()
        )
        navController.navigate(action)
    }

    private val selectedCategoryListener: AdapterView.OnItemSelectedListener = object :
        AdapterView.OnItemSelectedListener {
        override fun onNothingSelected(parent: AdapterView<*>?) {}

        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // Clearing the chosen view's text leaves the collapsed spinner without a label.
            // Positions 0 to 2 go to AthleteStatus.fromInt unchanged, so position 1 gives
            // fromInt(1).
            if (view != null) {
                (view as TextView).text = ""
            }
            // The archive entry (position 3) maps to status value 4
            presenter.status = AthleteStatus.fromInt(if (position == 3) AthleteStatus.archive.status else position)
        }

    }

    override fun setLoading(isLoading: Boolean) {
        // While the full loading view shows, the pull-to-refresh indicator is switched off so only
        // one progress display appears; hiding the view leaves that indicator alone.
        if (isLoading) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing =
                false
        }
        requireView().findViewById<RelativeLayout>(R.id.loading_view).visibility =
            if (isLoading) View.VISIBLE else View.GONE
    }

    override fun setSubtitle(subtitle: String) {
        requireView().findViewById<TextView>(R.id.subtitle).text = subtitle
    }

    override fun setTitle(title: String) {
        requireView().findViewById<TextView>(R.id.title).text = title
    }

    override fun setTotal(value: Int) {
        // The last page is reached when loaded rows equal the total; with 40 loaded and a total of
        // 40 it becomes true, and any other count leaves it false.
        isLastPage = recruitsAdapter.data.count() == value
    }

    override fun removeRecruit(position: Int) {
        // Removal is by id, so every row carrying that recruit's id is dropped, and then the one
        // position is announced to the RecyclerView.
        val recruit = recruitsAdapter.data[position]
        recruitsAdapter.data.removeIf { it.id.equals(recruit.id) }
        recruitsAdapter.notifyItemRemoved(position)
    }

    /**
     * Assigned in configureMainLayout; any use before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recruitsAdapter: RecruitsAdapter

    /**
     * Shows the empty state, clears the rows, resets the filter page to 0 and clears isLastPage,
     * so paging can start again from the first page.
     */
    override fun resetRecruits() {
        requireView().findViewById<RelativeLayout>(R.id.empty_state).visibility =
            View.VISIBLE
        recruitsAdapter.data = arrayListOf()

        presenter.recruitsFilter.page = 0
        isLastPage = false
    }

    override fun addRecruits(recruits: List<RecruitListItem>, reset: Boolean) {
        // The refresh indicator is stopped before any other step, whatever the result.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing =
            false

        // An empty result shows the empty state when nothing is loaded yet or the list is being
        // replaced. An empty page after existing rows falls through and changes nothing.
        if (recruits.isEmpty()) {
            if (recruitsAdapter.data.isEmpty() || reset) {
                requireView().findViewById<RelativeLayout>(R.id.empty_state).visibility =
                    View.VISIBLE
                recruitsAdapter.data = arrayListOf()
                return
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.empty_state).visibility =
            View.GONE
        // The current search text is handed to addData as the constraint, together with the reset
        // flag.
        val constraint = requireView().findViewById<SearchView>(R.id.search_view)
            .query

        recruitsAdapter.addData(recruits, constraint, reset)
    }

    override fun setRecruitsLoading(value: Boolean) {
        // The pull-to-refresh indicator follows page loads, so a page load also shows it spinning.
        isLoadingRecruits = value

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing =
            value

    }

    override fun setIsLastPage(value: Boolean) {
        isLastPage = value
    }

    /**
     * The handler and runnable persist across keystrokes so each change can cancel the pending
     * search. Handler() binds to the looper of the thread that creates the fragment, and the
     * runnable stays null until the first text change.
     */
    val handler = Handler()
    var runnable: Runnable? = null
}
