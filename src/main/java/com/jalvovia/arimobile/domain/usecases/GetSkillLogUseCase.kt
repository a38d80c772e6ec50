/*
 * Loads a recruit's skill evaluations, then uses their author ids to fetch each distinct author's
 * user item together with the team's skill list, and turns both into display groups. The result is
 * an "Average" group followed by one group per evaluation, newest first. Both requests are added
 * to one CompositeDisposable that is returned to the caller. The second request starts only after
 * the first emits, because it needs the author ids. onNext gets the groups, then onNextActiveSkill
 * gets the active skills; a failure in either stage goes to onError.
 */
package com.jalvovia.arimobile.domain.usecases

import com.jalvovia.arimobile.data.skills.SkillListItem
import com.jalvovia.arimobile.data.skills.UserListItem
import com.jalvovia.arimobile.di.services.SkillLogService
import com.jalvovia.arimobile.di.services.UserInfoService
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnApp
import com.jalvovia.arimobile.extensions.subscribeOnIO
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.adapter.SkillLogGroup
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.adapter.SkillLogItem
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class GetSkillLogUseCase(
    private val skillLogService: SkillLogService,
    private val userInfoService: UserInfoService
) {

    fun getSkillLog(recruitId: String,
                    onNext: Consumer<ArrayList<SkillLogGroup>>,
                    onNextActiveSkill: Consumer<List<SkillListItem>>,
                    onError: Consumer<Throwable>
    ): Disposable {
        // Disposing the result disposes the inner load too.
        val disposables = CompositeDisposable()
        disposables.add(skillLogService.getSkillsEvaluations(recruitId)
        .subscribeOnIO()
        .observeOnMain()
        .subscribeOnApp({ evaluationsList ->

            val evaluations = evaluationsList.sortedBy { it.created }.reversed()

            // Every evaluation must carry an author id, or the !! throws here.
            val authorIds = evaluations.map { it.authorId!! }

            // toSet removes duplicate authors, so ids [a, b, a] lead to only two user requests.
            val authorRequests = authorIds.toSet().map { userInfoService.getUserListItem(it) }

            // Zipping an empty source list would not produce a list, so when there are no authors
            // a ready empty list is used. zip hands its combiner untyped values, which are cast
            // back to UserListItem.
            val authorsSingle =
                if (authorRequests.isNotEmpty()) Single.zip<Any, List<UserListItem>>(authorRequests) { list ->
                    list.map { it as UserListItem }
                } else Single.just(emptyList<UserListItem>())

            // Pairs the authors with the skills of the current team; userInfoService.team.id must
            // already be set.
            val mergedSingle =
                Single.zip(
                    authorsSingle,
                    skillLogService.getSkillsList(userInfoService.team.id!!)
                ) { users,
                    skills ->
                    users to skills
                }

            // Added to the same composite, so disposing the returned handle also cancels this
            // nested load.
            disposables.add(mergedSingle
                .subscribeOnIO()
                .observeOnMain()
                .subscribeOnApp( { (users, allSkills) ->
                    val authorsMap = users.map { it.id to it.name }.toMap()

                    val data = ArrayList<SkillLogGroup>()
                    // Only active skills are used, sorted by order, both for the average rows and
                    // to choose which rows each evaluation shows.
                    val activeSkills = allSkills.filter { it.active }.sortedBy { it.order }

                    // With no evaluations the caller gets an empty list, with no Average group.
                    if (evaluations.isEmpty()) {
                        onNext.accept(data)
                        onNextActiveSkill.accept(activeSkills)
                        return@subscribeOnApp
                    }

                    // -1 marks a skill left unrated and is left out of the mean. For example,
                    // values 3, 4 and -1 give sum 7 and count 2, so 3.5, which Math.rint rounds to
                    // 4; a mean of 2.5 rounds to 2.
                    val averageItems = activeSkills.map {

                        var sum = 0.0
                        var count = 0.0

                        evaluations.forEach { historyItem ->
                            val selectedSkillVal =
                                historyItem.skillValues.filter { ev -> ev.skillId == it.id && ev.value != -1 }
                            selectedSkillVal.forEach { skillValue ->
                                sum += skillValue.value!!.toDouble()
                            }
                            count += selectedSkillVal.size
                        }
                        // "N/A" is shown when no evaluation rated this skill.
                        val entryValue = if (count != 0.0) {
                            Math.rint(sum / count).toInt().toString()
                        } else {
                            "N/A"
                        }

                        SkillLogItem(
                            it.title,
                            entryValue
                        )
                    }

                    val average = SkillLogGroup(
                        title = "Average",
                        items = averageItems
                    )
                    // data is still empty here, so the Average group ends up first.
                    data.add(0, average)

                    evaluations.forEach { evaluation ->

                        val items = ArrayList<SkillLogItem>()

                        // Falls back to the raw author id when no fetched user matches it.
                        items.add(
                            SkillLogItem(
                                title = "Author",
                                value = authorsMap[evaluation.authorId!!] ?: evaluation.authorId
                            )
                        )

                        items.add(
                            SkillLogItem(
                                title = "Date",
                                value = formatDate(evaluation.created)
                            )
                        )

                        // Values whose skill is not active get a null partner; sortedBy puts them
                        // first, and the loop below skips them.
                        val sortedValues =
                            evaluation.skillValues.map { it to activeSkills.firstOrNull { skill -> skill.id == it.skillId } }
                                .sortedBy { it.second?.order }

                        sortedValues.forEach { (skillValue, skill) ->
                            skill?.let {
                                // -1 is shown as "N/A" rather than as a number.
                                val value = if (skillValue.value == -1) "N/A" else skillValue.value.toString()

                                items.add(
                                    SkillLogItem(
                                        title = skill.title,
                                        value = value
                                    )
                                )
                            }
                        }

                        // The comment row always comes last and is empty when there is no comment.
                        items.add(SkillLogItem("Comment", evaluation.comment ?: ""))

                        data.add(
                            SkillLogGroup(
                                title = evaluation.title,
                                items = items,
                                evaluation = evaluation
                            )
                        )
                    }

                    onNext.accept(data)

                    onNextActiveSkill.accept(activeSkills)

                }, onError))

        }, onError))
        return disposables
    }

    /**
     * Parses a UTC timestamp with no fraction or zone suffix; the output format has no time zone
     * set, so it uses the device default. Input that does not match throws from parse.
     */
    private fun formatDate(dateStr: String): String {
        val dfInput = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        dfInput.timeZone = TimeZone.getTimeZone("UTC")
        val date = dfInput.parse(dateStr)

        val dfOutput = SimpleDateFormat("HH:mm a MM/dd/yyyy", Locale.ENGLISH)
        return dfOutput.format(date)
    }
}
