/*
 * Wraps create, update and delete calls on SkillLogService for skill evaluations, each chained
 * through the subscribeOnIO, observeOnMain and subscribeOnApp extensions. Completion of the
 * service call is turned into onNext receiving null, since Consumer<Void> has no value to pass,
 * and failures go to onError; the returned Disposable lets the caller cancel the request.
 */
package com.jalvovia.arimobile.domain.usecases

import com.jalvovia.arimobile.data.skills.SkillEvaluationDto
import com.jalvovia.arimobile.data.skills.SkillEvaluationUpdateDto
import com.jalvovia.arimobile.di.services.SkillLogService
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnApp
import com.jalvovia.arimobile.extensions.subscribeOnIO

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class CreateEditSkillLogUseCase(private val skillLogService: SkillLogService) {

    /**
     * Posts a new evaluation; onNext fires with null once the post completes.
     */
    fun createSkillLog(
        evaluationDto: SkillEvaluationDto,
        onNext: Consumer<Void>,
        onError: Consumer<Throwable>
    ): Disposable = skillLogService
        .postEvaluation(evaluationDto)
        .subscribeOnIO()
        .observeOnMain()
        .subscribeOnApp(
            onComplete = {
                onNext.accept(null)
            },
            onError = onError
        )

    /**
     * Sends evaluationUpdateDto for the evaluation with evaluationId, with the same null-valued
     * onNext on completion.
     */
    fun updateSkillLog(
        evaluationId: String,
        evaluationUpdateDto: SkillEvaluationUpdateDto,
        onNext: Consumer<Void>,
        onError: Consumer<Throwable>
    ): Disposable = skillLogService
        .updateEvaluation(evaluationId, evaluationUpdateDto)
        .subscribeOnIO()
        .observeOnMain()
        .subscribeOnApp(
            onComplete = {
                onNext.accept(null)
            },
            onError = onError
        )

    /**
     * Deletes the evaluation by id, with the same completion and error handling as the other two
     * methods.
     */
    fun removeSkillLog(
        evaluationId: String,
        onNext: Consumer<Void>,
        onError: Consumer<Throwable>
    ): Disposable = skillLogService
        .deleteEvaluation(evaluationId)
        .subscribeOnIO()
        .observeOnMain()
        .subscribeOnApp(
            onComplete = {
                onNext.accept(null)
            },
            onError = onError
        )
}
