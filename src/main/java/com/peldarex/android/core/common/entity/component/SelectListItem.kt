/*
 * Sealed type for select list entries; its checkbox variant holds an id, checked state, title and
 * subtitle.
 */
package com.peldarex.android.core.common.entity.component

sealed class SelectListItem {
    data class SelectListCheckboxItem(
        val id: String,
        val isChecked: Boolean,
        val title: String,
        val subtitle: String
    ) : SelectListItem()
}
