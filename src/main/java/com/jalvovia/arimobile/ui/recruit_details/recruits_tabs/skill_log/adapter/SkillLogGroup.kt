/*
 * An expandable group of SkillLogItem rows under a title, optionally carrying the SkillEvaluation
 * that the adapter's edit button passes on.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.adapter

import com.jalvovia.arimobile.data.skills.SkillEvaluation
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup

class SkillLogGroup(title: String, items: List<SkillLogItem>, val evaluation: SkillEvaluation? = null): ExpandableGroup<SkillLogItem>(title, items)
