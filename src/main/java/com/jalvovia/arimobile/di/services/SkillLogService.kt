/*
 * Wraps SkillsApi for skill sets, per-team skill lists and per-recruit evaluations. Reads return
 * Single and writes return Completable, both passed through unchanged. Evaluations are created
 * from a SkillEvaluationDto. Later updates and deletes address them by evaluationId.
 */
package com.jalvovia.arimobile.di.services

import com.jalvovia.arimobile.data.skills.SkillEvaluation
import com.jalvovia.arimobile.data.skills.SkillEvaluationDto
import com.jalvovia.arimobile.data.skills.SkillEvaluationUpdateDto
import com.jalvovia.arimobile.data.skills.SkillListItem
import com.jalvovia.arimobile.data.skills.SkillSet
import com.jalvovia.arimobile.data.skills.SkillsApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SkillLogService(val skillsApi: SkillsApi) {

    fun getDefaultSkillSets(): Single<SkillSet> {
        return skillsApi.getDefaultSkillSets()
    }

    fun getSkillsList(teamId: String): Single<List<SkillListItem>> {
        return skillsApi.getSkillsList(teamId)
    }

    fun getSkillsEvaluations(recruitId: String): Single<List<SkillEvaluation>> {
        return skillsApi.getSkillsEvaluations(recruitId)
    }

    /**
     * Completes with no value, so the caller gets no evaluationId here for later update or delete.
     */
    fun postEvaluation(evaluationDto: SkillEvaluationDto): Completable {
        return skillsApi.postEvaluation(evaluationDto)
    }

    /**
     * Sends the update DTO for the evaluation named by evaluationId.
     */
    fun updateEvaluation(
        evaluationId: String,
        evaluationUpdateDto: SkillEvaluationUpdateDto
    ): Completable {
        return skillsApi.updateEvaluation(evaluationId, evaluationUpdateDto)
    }

    fun deleteEvaluation(evaluationId: String): Completable {
        return skillsApi.deleteEvaluation(evaluationId)
    }
}
