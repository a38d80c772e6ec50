/*
 * Holds one shared, process-wide list of tag items that setData refills and ITEMS exposes as
 * read-only.
 */
package com.jalvovia.arimobile.ui.recruit_details.recruit_tags.tags

import com.jalvovia.arimobile.data.recruit_list_item.TagsItem

object TagsContent {
    private val mutableItems: MutableList<TagsItem> = mutableListOf()

    fun setData(items: MutableList<TagsItem>) {
        // Replaces what is already held.
        mutableItems.clear()
        mutableItems.addAll(items)
    }

    /**
     * Returns the live list itself, so a later setData call changes what earlier readers already
     * hold.
     */
    val ITEMS: List<TagsItem> get() {
        return mutableItems
    }
}
