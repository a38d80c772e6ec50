/*
 * Actions on a filter row: tapping its from or to date, or tapping the cell.
 */
package com.jalvovia.arimobile.ui.recruits.filtered

sealed class FilteredAction {
    class DateTappedAction(val fieldType: FieldType,
                           val isDateFrom: Boolean) : FilteredAction()
    class CellTappedAction(val fieldType: FieldType) : FilteredAction()
}
