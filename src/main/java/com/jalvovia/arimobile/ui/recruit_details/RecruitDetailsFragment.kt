/*
 * Shows one recruit's details in a fragment whose Moxy presenter is built from the fragment's
 * arguments, the cached image repository and the context. The RecruitDetailsView setters each
 * write one value into a view reached through the layout's synthetic properties. onActivityCreated
 * wires the toolbar, back handling, the two floating buttons, the tabs and the tags and groups
 * rows. Tab selection decides which floating button is visible, and button taps go to the tab
 * adapter, which exists only after the first setTabAdapter call.
 */
package com.jalvovia.arimobile.ui.recruit_details

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity

import com.jalvovia.arimobile.MainActivity
import com.jalvovia.arimobile.R
import com.jalvovia.arimobile.data.outer_status.OuterStatus
import com.jalvovia.arimobile.data.recruit.GroupsItem
import com.jalvovia.arimobile.data.recruit.RecruitDetails
import com.jalvovia.arimobile.ui.recruit_details.presenter.RecruitDetailsPresenter
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.RecruitsTabsAdapter
import com.jalvovia.arimobile.ui.recruit_details.view.RecruitDetailsView
import com.jalvovia.arimobile.utils.CachedImagesRepository
import com.google.android.material.tabs.TabLayout

import kotlinx.android.synthetic.main.recruit_details_fragment.view.*

import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.koin.android.ext.android.inject

class RecruitDetailsFragment : MvpAppCompatFragment(R.layout.recruit_details_fragment),
    RecruitDetailsView {

    /**
     * Built once, on the first setTabAdapter call, and reused after that: the child fragment
     * manager keeps the tab pages it built. A rebuilt view hands it its buttons.
     */
    private var adapter: RecruitsTabsAdapter? = null
    /**
     * Koin resolves this lazily, on first access, which happens inside providePresenter.
     */
    private val cachedImagesRepository: CachedImagesRepository by inject()

    @InjectPresenter
    lateinit var presenter: RecruitDetailsPresenter

    /**
     * Moxy calls this when it needs a new presenter; the arguments bundle is passed as is and may
     * be null.
     */
    @ProvidePresenter
    fun providePresenter(): RecruitDetailsPresenter {
        return RecruitDetailsPresenter(arguments, cachedImagesRepository, context)
    }

    companion object {
        fun newInstance() = RecruitDetailsFragment()
    }

    /**
     * The casts below throw ClassCastException unless the host activity is a MainActivity, which
     * is also an AppCompatActivity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as AppCompatActivity).setSupportActionBar(requireView().toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setDisplayShowHomeEnabled(true)

        // The toolbar's up arrow clears and hides the avatar before navigating up, while the back
        // callback below navigates without touching it.
        requireView().toolbar.setNavigationOnClickListener {
            requireView().profile_image.setImageResource(android.R.color.transparent)
            requireView().profile_image.visibility = View.INVISIBLE
            requireView().profile_image.invalidate()
            (activity as MainActivity).navController().navigateUp()
        }
        // With the view as lifecycle owner, this callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            (activity as MainActivity).navController().navigateUp()
        }

        // Until setTabAdapter has run, adapter is null and a tap does nothing.
        requireView().fab_notes.setOnClickListener {
            adapter?.fabNotesClicked()
        }

        requireView().fab_skill_log.setOnClickListener {
            adapter?.fabSkillLogClicked()
        }

        // Tabs are built from the pager's adapter, so no tabs appear before setTabAdapter assigns
        // one.
        requireView().tab_layout.setupWithViewPager(requireView().view_pager)

        requireView().tab_layout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Reselecting a tab applies the same button visibility again.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tabSelected(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tabSelected(tab)
            }
        })

        requireView().tags.setOnClickListener {
            presenter.clickTags(activity as MainActivity)
        }

        requireView().groups.setOnClickListener {
            presenter.clickGroups(activity as MainActivity)
        }
    }

    // Tab 2 shows the skill log button, tab 3 the notes button, other tabs neither.
    private fun tabSelected(tab: TabLayout.Tab?) {
        // A null tab gives a null position, which falls to the else branch and hides both buttons;
        // for example, position 2 shows only the skill log button.
        val position = tab?.position
        when (position) {
            2 -> {
                requireView().fab_notes.hide()
                requireView().fab_skill_log.show()
            }
            3 -> {
                requireView().fab_notes.show()
                requireView().fab_skill_log.hide()
            }
            else -> {
                requireView().fab_notes.hide()
                requireView().fab_skill_log.hide()
            }
        }
    }

    override fun setGroups(groups: ArrayList<GroupsItem>?) {
        // A null list gives the text "Groups (null)"; a list of three gives "Groups (3)".
        requireView().group_count.text = "Groups (${groups?.size})"
    }

    /**
     * A null bitmap hides the avatar with INVISIBLE, so it still takes up its space in the layout.
     */
    override fun setAvatar(bitmap: Bitmap?) {
        bitmap?.let {
            requireView().profile_image.setImageBitmap(it)
            requireView().profile_image.visibility = View.VISIBLE
        } ?: run {
            requireView().profile_image.visibility = View.INVISIBLE
        }
    }

    override fun setName(fullName: String?) {
        requireView().name.text = fullName
    }

    override fun setResponsible(responsible: String?) {
        // A null or empty name hides the whole row with GONE, which removes its space from the
        // layout.
        if (!responsible.isNullOrEmpty()) {
            requireView().name_responsible.text = responsible
            requireView().responsible_layout.visibility = View.VISIBLE
        } else {
            requireView().responsible_layout.visibility = View.GONE
        }
    }

    override fun setLastCall(lastCall: String) {
        requireView().day_last_call.text = lastCall
    }

    override fun setLastMessage(lastMessage: String) {
        requireView().day_last_message.text = lastMessage
    }

    override fun setRating(rating: Float) {
        requireView().rating.rating = rating
    }

    override fun setTagsCount(tagCountText: String) {
        requireView().tag_count.text = tagCountText
    }

    override fun setInterestScore(interestScore: String) {
        requireView().interest_score.text = interestScore
    }

    override fun setAbilityScore(abilityScore: String) {
        requireView().ability_score.text = abilityScore
    }

    override fun setInitials(initials: String?) {
        requireView().initials.text = initials
    }

    override fun setPositions(positions: String) {
        requireView().defence.text = positions
    }

    /**
     * The cast throws unless the bar's progress drawable is a LayerDrawable, and getDrawable(2)
     * needs at least three layers; only that layer is tinted, with SRC_ATOP.
     */
    override fun setRatingColor(color: Int) {
        requireView().rating.progressDrawable.run {
            this as LayerDrawable
            getDrawable(2).setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    override fun setStatus(status: String) {
        requireView().status.text = status
    }

    override fun setStatusColor(color: Int) {
        requireView().status.setTextColor(color)
    }

    override fun setTabAdapter(recruitDetails: RecruitDetails?, outerStatus: OuterStatus?) {
        // Later calls keep the first adapter, so the details and status passed then never reach
        // the tabs; only the buttons of a rebuilt view are handed over and the pager is reassigned.
        if (adapter == null) {
            // A missing DTO or id leaves the adapter with an empty id string.
            val recruitId = recruitDetails?.recruitDto?.id ?: ""
            val fabNotes = requireView().fab_notes
            val fabSkillLog = requireView().fab_skill_log
            adapter = RecruitsTabsAdapter(
                childFragmentManager,
                recruitDetails,
                outerStatus,
                recruitId,
                fabNotes,
                fabSkillLog,
            )
        } else {
            adapter!!.fab_notes = requireView().fab_notes
            adapter!!.fab_skill_log = requireView().fab_skill_log
        }
        // The pager gets the adapter again on every call, including after the view is rebuilt.
        requireView().view_pager.adapter = adapter
    }
}
