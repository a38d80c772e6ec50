/*
 * Supplies the four pages of the recruit details pager (Bio, Stats, Skill Log and Notes) from
 * fragments built once, when the adapter is constructed. getItem hides both floating action
 * buttons on every page request and returns the prebuilt fragment for the requested position. Taps
 * on the two buttons reach the notes and skill log fragments through fabNotesClicked and
 * fabSkillLogClicked. Those are the same fragments that were handed the buttons when they were
 * created.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.jalvovia.arimobile.data.outer_status.OuterStatus
import com.jalvovia.arimobile.data.recruit.RecruitDetails
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.bio.ui.RecruitBioFragment
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.ui.RecruitNotesFragment
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.ui.SkillLogFragment
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.sportstats_type_list.ui.SportStatsTypeListFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton

class RecruitsTabsAdapter(
        fm: FragmentManager,
        val recruitDetails: RecruitDetails?,
        outerStatus: OuterStatus?,
        val recruitId: String,
        var fab_notes: FloatingActionButton,
        var fab_skill_log: FloatingActionButton
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Both the page count and the titles come from this array, so its order must match the
     * positions used in getItem.
     */
    private val tabTitles = arrayOf("BIO","STATS", "SKILL LOG", "NOTES")
    private var context: Context? = null

    /**
     * These are built eagerly in property initialisers, so each fragment exists before the pager
     * asks for it and the fab helpers always reach the same instances the pager shows.
     */
    private var recruitNotesFragment: RecruitNotesFragment = RecruitNotesFragment.newInstance(recruitId,fab_notes)
    private var skillLogFragment: SkillLogFragment = SkillLogFragment.newInstance(fab_skill_log,recruitId)
    private var recruitBioFragment: RecruitBioFragment = RecruitBioFragment.newInstance(recruitId,recruitDetails,outerStatus)

    private var recruitSportStatsTypeListFragment = SportStatsTypeListFragment.newInstance(recruitId,recruitDetails)

    override fun getItem(position: Int): Fragment {
        // Both buttons are hidden whenever the pager requests a page, whichever page that is.
        fab_notes.hide()
        fab_skill_log.hide()

        return when (position) {
            0 -> recruitBioFragment
            1 -> recruitSportStatsTypeListFragment
            2 -> skillLogFragment
            3 -> recruitNotesFragment
            else -> (PageFragment.newInstance(position + 1))
        }
    }

    fun fabNotesClicked() {
        recruitNotesFragment.fabClicked()
    }
    fun fabSkillLogClicked() {
        skillLogFragment.fabClicked()
    }

    override fun getCount(): Int {
        return tabTitles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Indexes the array directly, so a position outside 0 to 3 throws.
        return tabTitles[position]
    }
}
