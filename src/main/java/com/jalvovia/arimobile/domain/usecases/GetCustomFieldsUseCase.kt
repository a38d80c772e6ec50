/*
 * Loads field definitions and a recruit's field values from RecruitsService, zips the two
 * responses and flattens them into display cells grouped by section. Both public methods share
 * map, which orders groups and fields, keeps shown fields that yield a value and puts a header
 * before each group that produced any. Bio cells also get recruitDetails and outerStatus for
 * getValue, while sport stats cells get nulls.
 */
package com.jalvovia.arimobile.domain.usecases

import com.jalvovia.arimobile.data.fields.dto.FieldValue
import com.jalvovia.arimobile.data.fields.dto.GroupFields
import com.jalvovia.arimobile.data.outer_status.OuterStatus
import com.jalvovia.arimobile.data.recruit.RecruitDetails
import com.jalvovia.arimobile.di.services.RecruitsService
import com.jalvovia.arimobile.domain.entity.customfields.CustomFieldValue
import com.jalvovia.arimobile.domain.entity.customfields.RecruitCustomFieldCell
import com.jalvovia.arimobile.extensions.observeOnMain
import com.jalvovia.arimobile.extensions.subscribeOnApp
import com.jalvovia.arimobile.extensions.subscribeOnIO

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class GetCustomFieldsUseCase(private val recruitsService: RecruitsService) {

    /**
     * zip calls map only after each source has emitted, and an error from either request goes to
     * onError.
     */
    fun getBioField(
        recruitId: String,
        recruitDetails: RecruitDetails,
        outerStatus: OuterStatus?,
        onNext: Consumer<List<RecruitCustomFieldCell>>,
        onError: Consumer<Throwable>
    ): Disposable = Observable.zip(
        recruitsService.getGroupFields(),
        recruitsService.getValuesFields(recruitId),
        { groupFields, fieldValues -> map(groupFields, fieldValues, recruitDetails, outerStatus)
        }
    ).subscribeOnIO()
        .observeOnMain()
        .subscribeOnApp(onNext, onError)


    /**
     * Same pipeline with the sport stats definitions, and no recruit details or outer status to
     * pass to getValue.
     */
    fun getSportStatsField(
        recruitId: String,
        onNext: Consumer<List<RecruitCustomFieldCell>>,
        onError: Consumer<Throwable>
    ): Disposable = Observable.zip(
        recruitsService.getSportStatsFields(),
        recruitsService.getValuesFields(recruitId),
        { groupFields, fieldValues -> map(groupFields, fieldValues, null, null)
        }
    ).subscribeOnIO()
        .observeOnMain()
        .subscribeOnApp(onNext, onError)

    // Builds cells for the shown fields of each group, ordered, with a header cell leading every non-empty group
    private fun map(
        groupFields: List<GroupFields>,
        fieldValues: List<FieldValue>,
        recruitDetails: RecruitDetails?,
        outerStatus: OuterStatus?
    ): List<RecruitCustomFieldCell> {
        val groups = groupFields.sortedBy { it.order }
        val cells = mutableListOf<RecruitCustomFieldCell>()
        groups.forEach { group ->
            val data = mutableListOf<RecruitCustomFieldCell>()
            // Fields whose show is false or null are dropped, and a group with null fields adds
            // nothing.
            val fields = group.fields?.filter { it.show == true }?.sortedBy { it.order }
            fields?.forEach { field ->
                val fieldValue = fieldValues.find { it.fieldId == field.id }
                val value = field.getValue(recruitDetails, fieldValue, outerStatus)
                if (value != null) {
                    data.add(RecruitCustomFieldCell(group.groupSubType, value))
                }
            }
            // The header goes in at index 0 only after the fields are collected, so empty groups
            // get none: group B (order 1, no shown fields) and group A (order 2, one valued field)
            // yield just [A header, A field].
            if (data.isNotEmpty()) {
                data.add(
                    0,
                    RecruitCustomFieldCell(
                        group.groupSubType,
                        CustomFieldValue.HeaderCustomFieldValue(group.groupName)
                    )
                )
            }
            cells.addAll(data)
        }
        return cells
    }
}
