/*
 * Holds a select list's title, element type and items; all three are non-null.
 */
package com.peldarex.android.core.network.entity.component

data class RemoteSelectListData(
        val title: String,
        val listElementType: String,
        val list: List<RemoteSelectListItem>
)
