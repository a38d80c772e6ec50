/*
 * Drives the recruits list screen by running one load chain: groups, then positions, then tags,
 * then the first page of recruits. Each step starts only from the previous step's success
 * callback, and any failure just hides the loading indicator, so the later steps never run. The
 * shared state is status, groupId and recruitsFilter; loadData copies status and groupId into the
 * filter before each chain, and the filter's page number moves forward on each load and goes back
 * on error. Changing status or calling setGroup restarts the chain, while deleting or opening a
 * single recruit uses its own use case and then updates the view or navigates.
 */
package com.jalvovia.arimobile.ui.recruits.presenter

import android.content.Context
import android.util.Log

import com.jalvovia.arimobile.MainActivity
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.data.group.Group
import com.jalvovia.arimobile.data.recruit.AthleteStatus
import com.jalvovia.arimobile.data.recruit_list_item.PositionsItem
import com.jalvovia.arimobile.data.recruit_list_item.RecruitListItem
import com.jalvovia.arimobile.data.recruit_list_item.TagsItem
import com.jalvovia.arimobile.domain.usecases.DeleteRecruitUseCase
import com.jalvovia.arimobile.domain.usecases.GetGroupsUseCase
import com.jalvovia.arimobile.domain.usecases.GetPositionsUseCase
import com.jalvovia.arimobile.domain.usecases.GetRecruitUseCase
import com.jalvovia.arimobile.domain.usecases.GetRecruitsUseCase
import com.jalvovia.arimobile.domain.usecases.GetTagsUseCase
import com.jalvovia.arimobile.ui.recruits.RecruitsFragmentDirections
import com.jalvovia.arimobile.ui.recruits.filtered.RecruitsFilter
import com.jalvovia.arimobile.ui.recruits.view.RecruitsView

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

import moxy.InjectViewState
import moxy.MvpPresenter

/**
 * Each use case is called with a success callback and an error callback; context supplies the
 * localized titles, and viewState from MvpPresenter receives every screen update.
 */
@InjectViewState
class RecruitsPresenter(private val getGroupsUseCase: GetGroupsUseCase,
                        private val getPositionsUseCase: GetPositionsUseCase,
                        private val getTagsUseCase: GetTagsUseCase,
                        private val getRecruitsUseCase: GetRecruitsUseCase,
                        private val getRecruitUseCase: GetRecruitUseCase,
                        private val deleteRecruitUseCase: DeleteRecruitUseCase,
                        val context: Context
) : MvpPresenter<RecruitsView>() {

    /**
     * The fields below are filled once their load step succeeds; until then they are empty.
     */
    var tags: Array<TagsItem> = arrayOf()
    var positions: Array<PositionsItem> = arrayOf()
    var groups: ArrayList<Group> = arrayListOf()

    /**
     * Id of the chosen group; null means the status's "all" entry, and setGroup stores an empty
     * string as null.
     */
    private var groupId: String? = null

    /**
     * Any assignment, even of the same value, rewrites the title and subtitle and reruns loadData;
     * statuses other than the four named ones get the recruits texts.
     */
    var status = AthleteStatus.recruits
        set(value) {
            // Groups belong to one status, so a new status drops the chosen group.
            if (value != field) groupId = null
            field = value
            when (field) {
                AthleteStatus.recruits -> {
                    val title = context.getString(R.string.Recruits_Group_Recruits)
                    viewState.setTitle(title)
                    val subTitle = context.getString(R.string.Recruits_All_Recruits)
                    viewState.setSubtitle(subTitle)
                }
                AthleteStatus.athlete -> {
                    val title = context.getString(R.string.Recruits_Group_Current_Athletes)
                    viewState.setTitle(title)
                    val subTitle = context.getString(R.string.Recruits_All_Athletes)
                    viewState.setSubtitle(subTitle)
                }
                AthleteStatus.contacts -> {
                    val title = context.getString(R.string.Recruits_Group_Contacts)
                    viewState.setTitle(title)
                    val subTitle = context.getString(R.string.Recruits_All_Contacts)
                    viewState.setSubtitle(subTitle)
                }
                AthleteStatus.archive -> {
                    val title = context.getString(R.string.Recruits_Group_Archive)
                    viewState.setTitle(title)
                    val subTitle = context.getString(R.string.Recruits_All_Archive)
                    viewState.setSubtitle(subTitle)
                }
                else -> {
                    val title = context.getString(R.string.Recruits_Group_Recruits)
                    viewState.setTitle(title)
                    val subTitle = context.getString(R.string.Recruits_All_Recruits)
                    viewState.setSubtitle(subTitle)
                }
            }
            recruitsFilter.groupId = null
            loadData()
        }

    /**
     * Query state shared by every recruits request: loadData sets status, groupId and a page size
     * of 25, and loadRecruits and loadMoreRecruits manage page.
     */
    var recruitsFilter = RecruitsFilter(AthleteStatus.recruits)
    /**
     * The request in flight; loadRecruits disposes it so that a stale page cannot arrive after a
     * reset, and both callbacks clear it when they finish.
     */
    private var getRecruitsDisposable: Disposable? = null

    /**
     * updateRecruitsIfNeeded reads this flag, clears it and reloads from page 1, so one request to
     * refresh causes at most one reload.
     */
    var shouldUpdateRecruits = false

    /**
     * Clears the shown list before fetching, so the view stays empty until the recruits step adds
     * page 1 with reset set to true.
     */
    fun loadData() {
        viewState.setLoading(true)
        viewState.resetRecruits()
        recruitsFilter.status = status
        recruitsFilter.groupId = groupId
        recruitsFilter.pageSize = 25
        getGroupsUseCase.getGroups(status, { groupsList ->
            val data = ArrayList(groupsList)
            // Puts a made-up "all" group at index 0 so the group list always offers an unfiltered
            // choice; questionnaire also gets one, and other statuses get none.
            when (status) {
                AthleteStatus.recruits -> {
                    val title = context.getString(R.string.Recruits_All_Recruits)
                    data.add(0, Group.createEmptyGroup(title, status))
                }
                AthleteStatus.athlete -> {
                    val title = context.getString(R.string.Recruits_All_Athletes)
                    data.add(0, Group.createEmptyGroup(title, status))
                }
                AthleteStatus.contacts -> {
                    val title = context.getString(R.string.Recruits_All_Contacts)
                    data.add(0, Group.createEmptyGroup(title, status))
                }
                AthleteStatus.archive -> {
                    val title = context.getString(R.string.Recruits_All_Archive)
                    data.add(0, Group.createEmptyGroup(title, status))
                }
                AthleteStatus.questionnaire -> {
                    val title = context.getString(R.string.Recruits_All_Questionnaire)
                    data.add(0, Group.createEmptyGroup(title, status))
                }
                else -> {
                }
            }
            groups = data

            // Recomputed only after groups is replaced, because getSubtitle looks up the chosen id
            // in this list.
            viewState.setSubtitle(getSubtitle(groupId))
            loadPositions()
        }, { viewState.setLoading(false) })
    }

    private fun loadPositions() {
        getPositionsUseCase.getPositions({ positionsList ->
            positions = positionsList.toTypedArray()
            loadTags()
        }, { viewState.setLoading(false) })
    }

    private fun loadTags() {
        getTagsUseCase.getTags({ tagsList ->
            tags = tagsList.toTypedArray()
            // Page 1 replaces the list, so a reload overlapping another cannot add it twice.
            loadRecruits(true)
        }, { viewState.setLoading(false) })
    }

    /**
     * Setting page to 0 here makes loadMoreRecruits request page 1; the pending request is
     * disposed first so its result cannot be appended after the new first page.
     */
    fun loadRecruits(reset: Boolean = false) {
        recruitsFilter.page = 0
        getRecruitsDisposable?.dispose()
        getRecruitsDisposable = null
        loadMoreRecruits(reset)
    }

    fun loadMoreRecruits(reset: Boolean = false) {
        viewState.setRecruitsLoading(true)
        // A null or 0 page requests page 1 and a page of 3 requests page 4; on error the filter
        // goes back to currentPage, so the next call asks for the same page again.
        val currentPage = recruitsFilter.page ?: 0
        recruitsFilter.page = currentPage + 1
        getRecruitsDisposable = getRecruitsUseCase.getRecruits(recruitsFilter, { recruitList ->
            getRecruitsDisposable = null
            // When reset is true the view replaces its items, and when it is false, which is the
            // default for load-more calls, the items are added to the end.
            viewState.addRecruits(recruitList.data, reset)
            viewState.setTotal(recruitList.total)
            viewState.setRecruitsLoading(false)
            // Both indicators are cleared here because this is the last step of the loadData
            // chain.
            viewState.setLoading(false)
        }, {
            // Error getting recruits list
            getRecruitsDisposable = null
            recruitsFilter.page = currentPage
            viewState.setRecruitsLoading(false)
            viewState.setLoading(false)
        })
    }

    /**
     * Returns the chosen group's title, or the status's "all" label when groupId is null or empty;
     * questionnaire falls to the else branch and gets the recruits label. A non-empty groupId must
     * match a group in groups, because first throws NoSuchElementException when nothing matches.
     */
    private fun getSubtitle(groupId: String?) =
            when (status) {
                AthleteStatus.recruits -> {
                    if (groupId != "" && groupId != null) {
                        val group = groups.first {
                            it.id == groupId
                        }
                        group.title
                    } else {
                        context.getString(R.string.Recruits_All_Recruits)
                    }
                }
                AthleteStatus.athlete -> {
                    if (groupId != "" && groupId != null) {
                        val group = groups.first {
                            it.id == groupId
                        }
                        group.title
                    } else {
                        context.getString(R.string.Recruits_All_Athletes)
                    }
                }
                AthleteStatus.contacts -> {
                    if (groupId != "" && groupId != null) {
                        val group = groups.first {
                            it.id == groupId
                        }
                        group.title
                    } else {
                        context.getString(R.string.Recruits_All_Contacts)
                    }
                }
                AthleteStatus.archive -> {
                    if (groupId != "" && groupId != null) {
                        val group = groups.first {
                            it.id == groupId
                        }
                        group.title
                    } else {
                        context.getString(R.string.Recruits_All_Archive)
                    }
                }
                else -> {
                    if (groupId != "" && groupId != null) {
                        val group = groups.first {
                            it.id == groupId
                        }
                        group.title
                    } else {
                        context.getString(R.string.Recruits_All_Recruits)
                    }
                }
            }

    /**
     * Resets paging through loadRecruits(true) without reloading groups, positions or tags.
     */
    fun updateRecruitsIfNeeded() {
        if (shouldUpdateRecruits) {
            shouldUpdateRecruits = false
            loadRecruits(true)
        }
    }

    /**
     * The row at position is removed only after the delete succeeds, so position must still point
     * to that row when the callback runs; the error callback does nothing and the row stays.
     */
    fun deleteRecruit(position: Int, id: String) {
        deleteRecruitUseCase.deleteRecruit(id, {
            Log.d("RecruitsPresenter", "Delete Recruit Complete")
            viewState.removeRecruit(position)
        }, {
        })
    }

    fun setGroup(groupId: String) {
        // Empty input is stored as null, so loadData sends no group to the filter and the "all"
        // entry applies.
        this.groupId = if (groupId == "") null else groupId
        // The raw argument is passed on; getSubtitle treats empty and null the same, so the result
        // matches the stored groupId.
        val subtitle = getSubtitle(groupId)
        viewState.setSubtitle(subtitle)
        // loadData sets the subtitle again after groups reload and ends in loadRecruits(true), so
        // paging restarts for the new group.
        loadData()
    }

    /**
     * Shows the loading indicator, fetches the full details for the tapped list item, then
     * navigates to the details destination with those details as its argument.
     */
    fun loadRecruit(recruit: RecruitListItem, mainActivity: MainActivity) {
        viewState.setLoading(true)
        getRecruitUseCase.getRecruit(recruit, { details ->
            val action = RecruitsFragmentDirections.actionRecruitsFragmentToRecruitDetailsFragment(details)
            mainActivity.navController()
                    .navigate(action)
        }, {
            viewState.setLoading(false)
        })

    }

}
