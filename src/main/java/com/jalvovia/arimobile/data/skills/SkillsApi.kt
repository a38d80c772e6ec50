/*
 * Declares Retrofit endpoints for reading a team's skills, the default skill set and a recruit's
 * skill evaluations, and for creating, replacing and deleting evaluations. Path parameters are
 * substituted into the relative URLs. Reads return an RxJava Single that emits the parsed body,
 * while writes return a Completable that signals only completion or error.
 */
package com.jalvovia.arimobile.data.skills

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface SkillsApi {

    @GET("skills/team/{teamId}")
    fun getSkillsList(
        @Path("teamId") teamId: String,
    ): Single<List<SkillListItem>>

    @GET("skill-sets/default")
    fun getDefaultSkillSets(
    ): Single<SkillSet>

    @GET("skill-evaluations/recruit/{recruitId}/list")
    fun getSkillsEvaluations(
        @Path("recruitId") recruitId: String,
    ): Single<List<SkillEvaluation>>

    @DELETE("skill-evaluations/{evaluationId}")
    fun deleteEvaluation(
        @Path("evaluationId") evaluationId: String,
    ): Completable

    /**
     * Replacement sends a SkillEvaluationUpdateDto, a different body type from the
     * SkillEvaluationDto used for creation.
     */
    @PUT("skill-evaluations/{evaluationId}")
    fun updateEvaluation(
        @Path("evaluationId") evaluationId: String,
        @Body evaluation: SkillEvaluationUpdateDto,
    ): Completable

    @POST("skill-evaluations")
    fun postEvaluation(
        @Body evaluation: SkillEvaluationDto,
    ): Completable
}
