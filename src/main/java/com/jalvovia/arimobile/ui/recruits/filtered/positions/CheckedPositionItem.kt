/*
 * Pairs a position with whether its checkbox starts out ticked.
 */
package com.jalvovia.arimobile.ui.recruits.filtered.positions

import com.jalvovia.arimobile.data.recruit_list_item.PositionsItem

data class CheckedPositionItem (
        val isChecked: Boolean,
        val item: PositionsItem
)
