/*
 * Gives screens one entry point for recruit data spread over four APIs: recruits, media, notes and
 * fields. Most methods forward their arguments and return the API's Observable or Completable
 * unchanged. getRecruits turns a nullable RecruitsFilter into a flat query list. updateNote maps
 * the screen model to a DTO and picks create or update. The note toggle methods turn a Boolean
 * into a put or a delete call.
 */
package com.jalvovia.arimobile.di.services

import com.jalvovia.arimobile.data.fields.FieldsApi
import com.jalvovia.arimobile.data.fields.dto.FieldValue
import com.jalvovia.arimobile.data.fields.dto.GroupFields
import com.jalvovia.arimobile.data.group.GroupDto
import com.jalvovia.arimobile.data.media.MediaApi
import com.jalvovia.arimobile.data.media.dto.MediaUploadedResponse
import com.jalvovia.arimobile.data.note.NoteApi
import com.jalvovia.arimobile.data.note.dto.NoteDetails
import com.jalvovia.arimobile.data.note.dto.NoteItem
import com.jalvovia.arimobile.data.note.dto.NoteUpdateDto
import com.jalvovia.arimobile.data.note.mappers.INoteMapper
import com.jalvovia.arimobile.data.note.mappers.NoteMapper
import com.jalvovia.arimobile.data.outer_status.OuterStatus
import com.jalvovia.arimobile.data.recruit.GroupsItem
import com.jalvovia.arimobile.data.recruit.RecruitDto
import com.jalvovia.arimobile.data.recruit_list_item.PositionsItem
import com.jalvovia.arimobile.data.recruit_list_item.RecruitList
import com.jalvovia.arimobile.data.recruit_list_item.TagsItem
import com.jalvovia.arimobile.data.recruits.RecruitsApi
import com.jalvovia.arimobile.ui.recruit_details.recruits_tabs.notes.note_details.common.RecruitNoteCreateEdit
import com.jalvovia.arimobile.ui.recruits.filtered.RecruitsFilter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody

class RecruitsService(
    private var mRecruitsApi: RecruitsApi,
    private var mMediaApi: MediaApi,
    private var mNoteApi: NoteApi,
    private var mFieldsApi: FieldsApi
) {

    /**
     * A null filter sends every query value as null except the sort, which falls back to name-asc.
     * Heights are divided by 12 before sending, so a heightMin of 72 goes out as 6. The status is
     * sent as its inner status value, not the object. The sort list holds exactly one entry:
     * lastName-asc only when isSortByLastnameEnabled is true, and name-asc when it is false or
     * null.
     */
    fun getRecruits(filter: RecruitsFilter?): Observable<RecruitList> {
        return mRecruitsApi.getRecruits(
            filter?.name,
            filter?.heightMin?.div(12),
            filter?.heightMax?.div(12),
            filter?.weightMin,
            filter?.weightMax,
            filter?.interestScoreMin,
            filter?.interestScoreMax,
            filter?.abilityScoreMin,
            filter?.abilityScoreMax,
            filter?.location,
            filter?.status?.status,
            filter?.groupId,
            filter?.positions,
            filter?.tags,
            filter?.lastContactMin,
            filter?.lastContactMax,
            filter?.graduationYear,
            filter?.satScoreMin,
            filter?.satScoreMax,
            filter?.actScoreMin,
            filter?.actScoreMax,
            filter?.gpaWeightedMin,
            filter?.gpaWeightedMax,
            filter?.gpaUnweightedMin,
            filter?.gpaUnweightedMax,
            if (filter?.isSortByLastnameEnabled == true) arrayListOf("lastName-asc") else arrayListOf("name-asc"),
            filter?.page,
            filter?.pageSize
        )
    }

    fun getGroups(status: Int): Observable<ArrayList<GroupDto>> {
        return mRecruitsApi.getGroups(status)
    }

    fun getRecruit(recruitId: String): Observable<RecruitDto> {
        return mRecruitsApi.getRecruit(recruitId)
    }

    fun createRecruit(recruit: RecruitDto): Completable {
        return mRecruitsApi.createRecruit(recruit)
    }

    fun getRecruitGroups(recruitId: String): Observable<ArrayList<GroupsItem>> {
        return mRecruitsApi.getRecruitGroups(recruitId)
    }

    fun removeRecruit(recruitId: String): Completable {
        return mRecruitsApi.removeRecruit(recruitId)
    }

    fun getPositions(): Observable<ArrayList<PositionsItem>> {
        return mRecruitsApi.getPositions()
    }

    fun getTags(): Observable<ArrayList<TagsItem>> {
        return mRecruitsApi.getTags()
    }

    /**
     * Media reads go through MediaApi, not RecruitsApi, and return the raw ResponseBody for the
     * caller to decode.
     */
    fun getMedia(avatarId: String): Observable<ResponseBody> {
        return mMediaApi.getMedia(avatarId)
    }

    fun getMediaThumbnail(mediaId: String, thumbnail: String): Observable<ResponseBody> {
        return mMediaApi.getMediaThumbnail(mediaId, thumbnail)
    }

    /**
     * The note list comes from RecruitsApi, keyed by recruit. Single-note reads and changes below
     * go through NoteApi, keyed by note.
     */
    fun getNotes(recruitId: String): Observable<List<NoteItem>> {
        return mRecruitsApi.getNotes(recruitId)
    }

    fun getNote(noteId: String): Observable<NoteDetails> {
        return mNoteApi.getNote(noteId)
    }

    fun deleteNote(noteId: String): Completable {
        return mNoteApi.deleteNote(noteId)
    }

    /**
     * true calls putShareForNote and false calls deleteShareForNote, so the flag sets the share
     * state rather than toggling it.
     */
    fun updateSharedFieldForNote(noteId: String, value: Boolean): Completable {
        return if (value) {
            mNoteApi.putShareForNote(noteId)
        } else {
            mNoteApi.deleteShareForNote(noteId)
        }
    }

    /**
     * Works the same way as the share flag: true puts the favorite and false deletes it.
     */
    fun updateFavoritesFieldForNote(noteId: String, value: Boolean): Completable {
        return if (value) {
            mNoteApi.putFavoriteForNote(noteId)
        } else {
            mNoteApi.deleteFavoriteForNote(noteId)
        }
    }

    /**
     * A new NoteMapper is built on each call. A null noteId means a new note and goes to postNote.
     * Any non-null id updates that note through putNote with the same mapped DTO.
     */
    fun updateNote(noteId: String?, note: RecruitNoteCreateEdit): Completable {
        val mapper: INoteMapper = NoteMapper()
        val dto: NoteUpdateDto = mapper.map(note)
        return if (noteId != null) {
            mNoteApi.putNote(noteId, dto)
        } else {
            mNoteApi.postNote(dto)
        }
    }

    /**
     * With no optional arguments, postMedia gets name null, hasGeneralAccess false and teamId
     * null.
     */
    fun uploadMedia(
        file: MultipartBody.Part,
        name: String? = null,
        hasGeneralAccess: Boolean? = false,
        teamId: String? = null
    ): Observable<MediaUploadedResponse> {
        return mMediaApi.postMedia(file, name, hasGeneralAccess, teamId)
    }

    /**
     * Group fields and sport stats fields both come back as List<GroupFields>, from separate
     * FieldsApi calls.
     */
    fun getGroupFields(): Observable<List<GroupFields>> {
        return mFieldsApi.getGroupFields()
    }

    fun getSportStatsFields(): Observable<List<GroupFields>> {
        return mFieldsApi.getSportStatsFields()
    }

    /**
     * Returns the values one recruit holds for the field definitions fetched above.
     */
    fun getValuesFields(recruitId: String): Observable<List<FieldValue>> {
        return mFieldsApi.getFieldsValues(recruitId)
    }

    fun getOuterStatuses(): Observable<List<OuterStatus>> {
        return mRecruitsApi.getOuterStatuses()
    }

}
