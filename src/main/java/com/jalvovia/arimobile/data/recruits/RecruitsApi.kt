/*
 * Declares the Retrofit endpoints for recruits and the lookup lists used around them. Each
 * endpoint returns an RxJava Observable of the parsed body, or a Completable where only success or
 * failure matters. Retrofit builds the implementation from the annotations, and relative paths
 * resolve against the base URL of the Retrofit instance. A request is not sent until a caller
 * subscribes.
 */
package com.jalvovia.arimobile.data.recruits

import com.jalvovia.arimobile.data.group.GroupDto
import com.jalvovia.arimobile.data.note.dto.NoteItem
import com.jalvovia.arimobile.data.outer_status.OuterStatus
import com.jalvovia.arimobile.data.recruit.GroupsItem
import com.jalvovia.arimobile.data.recruit.RecruitDto
import com.jalvovia.arimobile.data.recruit_list_item.PositionsItem
import com.jalvovia.arimobile.data.recruit_list_item.RecruitList
import com.jalvovia.arimobile.data.recruit_list_item.TagsItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RecruitsApi {
    /**
     * Every filter defaults to null, and Retrofit leaves null query values out of the URL, so a
     * call with no arguments asks for the unfiltered list. List arguments repeat their key once
     * per element: positions of a and b give positionId=a&positionId=b. The two lastContact values
     * are marked encoded, so Retrofit sends them as given and the caller must pass them already
     * URL-encoded. The location argument is sent under the key address.
     */
    @GET("recruits")
    fun getRecruits(
        @Query("name") name: String? = null,
        @Query("heightMin") heightMin: Double? = null,
        @Query("heightMax") heightMax: Double? = null,
        @Query("weightMin") weightMin: Double? = null,
        @Query("weightMax") weightMax: Double? = null,
        @Query("interestScoreMin") interestScoreMin: Int? = null,
        @Query("interestScoreMax") interestScoreMax: Int? = null,
        @Query("abilityScoreMin") abilityScoreMin: Double? = null,
        @Query("abilityScoreMax") abilityScoreMax: Double? = null,
        @Query("address") location: String? = null,
        @Query("status") status: Int? = null,
        @Query("groupId") groupId: String? = null,
        @Query("positionId") positions: List<String>? = null,
        @Query("tagId") tags: List<String>? = null,
        @Query("lastContactMin", encoded = true) lastContactMin: String? = null,
        @Query("lastContactMax", encoded = true) lastContactMax: String? = null,
        @Query("graduationYear") graduationYear: Int? = null,
        @Query("satScoreMin") satScoreMin: Double? = null,
        @Query("satScoreMax") satScoreMax: Double? = null,
        @Query("actScoreMin") actScoreMin: Double? = null,
        @Query("actScoreMax") actScoreMax: Double? = null,
        @Query("gpaWeightedMin") gpaWeightedMin: Double? = null,
        @Query("gpaWeightedMax") gpaWeightedMax: Double? = null,
        @Query("gpaUnweightedMin") gpaUnweightedMin: Double? = null,
        @Query("gpaUnweightedMax") gpaUnweightedMax: Double? = null,
        @Query("sort") sort: List<String>? = null,
        @Query("page") page: Int? = null,
        @Query("pageSize") pageSize: Int? = null
    ): Observable<RecruitList>

    @GET("recruits/tags")
    fun getTags() : Observable<ArrayList<TagsItem>>

    /**
     * Unlike the filters in getRecruits, status has no default here and is always sent.
     */
    @GET("recruit-groups")
    fun getGroups(@Query("status") status: Int): Observable<ArrayList<GroupDto>>

    @GET("recruits/{recruitId}")
    fun getRecruit(@Path("recruitId") recruitId: String): Observable<RecruitDto>

    @GET("recruits/{recruitId}/notes")
    fun getNotes(@Path("recruitId") recruitId: String): Observable<List<NoteItem>>

    /**
     * With a Completable the response body is ignored, and a non-2xx status ends the stream with
     * onError.
     */
    @DELETE("recruits/{recruitId}")
    fun removeRecruit(@Path("recruitId") recruitId: String): Completable

    @GET("outer-statuses")
    fun getOuterStatuses() : Observable<List<OuterStatus>>

    @GET("positions/list")
    fun getPositions(): Observable<ArrayList<PositionsItem>>

    @POST("recruits")
    fun createRecruit(@Body recruit: RecruitDto): Completable

    @GET("recruits/{recruitId}/groups")
    fun getRecruitGroups(@Path("recruitId") recruitId: String): Observable<ArrayList<GroupsItem>>
}
