/*
 * Drives a screen that creates, updates or deletes one skill evaluation for a recruit. init sends
 * the evaluation's stored fields and the skill list to the view, and shows the remove button only
 * when the evaluation already has an id. Title and comment edits are written straight into the
 * held evaluation. On save, an empty id picks create and any other id picks update. Both paths
 * need a non-empty title, turn loading on, and call back when the request succeeds.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.skill_log.create_edit

import com.jalvovia.arimobile.data.skills.SkillEvaluation
import com.jalvovia.arimobile.data.skills.SkillListItem
import com.jalvovia.arimobile.data.skills.SkillValue
import com.jalvovia.arimobile.domain.usecases.CreateEditSkillLogUseCase

import io.reactivex.rxjava3.functions.Consumer

import moxy.InjectViewState
import moxy.MvpPresenter

@InjectViewState
class CreateEditSkillLogPresenter(
    private val createEditSkillLogUseCase: CreateEditSkillLogUseCase,
    private var evaluation: SkillEvaluation,
    private val recruitId: String,
    private val skillLogList: List<SkillListItem>
) : MvpPresenter<CreateEditSkillLogView>() {

    /**
     * Must be set before a save or remove succeeds, since the success callbacks invoke it and an
     * unset lateinit throws; its Boolean result is ignored.
     */
    lateinit var back: () -> Boolean

    fun init() {
        viewState.fillFields(
            evaluation.title,
            evaluation.comment,
            skillLogList,
            evaluation.skillValues
        )
        viewState.setRemoveButton(evaluation.id.isNotEmpty())
    }

    fun createButtonTapped(skillValues: List<SkillValue>) {
        // An empty id marks an evaluation not yet stored; for example id "" goes to
        // createSkillLog, and any other id goes to updateSkillLog.
        if (evaluation.id.isEmpty()) {
            createSkillLog(skillValues, recruitId)
        } else {
            updateSkillLog(skillValues)
        }
    }

    fun setEvaluationTitle(title: String?) {
        evaluation.title = title.toString()
    }

    fun setEvaluationComment(comment: String?) {
        evaluation.comment = comment.toString()
    }

    private fun createSkillLog(skillValues: List<SkillValue>, recruitId: String) {
        if (evaluation.title.isNotEmpty()) {
            viewState.setLoading(true)

            evaluation.skillValues = skillValues

            // Only the create path puts recruitId into the DTO; the update path sends
            // evaluation.id alongside the DTO instead.
            val dto = evaluation.toSkillEvaluationDto(recruitId)
            createEditSkillLogUseCase.createSkillLog(
                dto,
                Consumer { back.invoke() },
                Consumer { viewState.setLoading(false) }
            )
        } else {
            // An empty title stops here, before loading is shown and before skillValues are copied
            // into the evaluation.
            viewState.showError()
        }
    }

    private fun updateSkillLog(skillValues: List<SkillValue>) {
        if (evaluation.title.isNotEmpty()) {
            viewState.setLoading(true)

            evaluation.skillValues = skillValues

            val dto = evaluation.toSkillEvaluationUpdateDto()
            createEditSkillLogUseCase.updateSkillLog(
                evaluation.id,
                dto,
                Consumer { back.invoke() },
                Consumer { viewState.setLoading(false) }
            )
        } else {
            viewState.showError()
        }
    }

    fun removeSkillLog() {
        viewState.setLoading(true)
        createEditSkillLogUseCase.removeSkillLog(
            evaluation.id,
            Consumer { viewState.setLoading(false); back.invoke() },
            Consumer { viewState.setLoading(false) }
        )
    }
}
