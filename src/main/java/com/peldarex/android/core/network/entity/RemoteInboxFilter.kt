/*
 * Holds an inbox filter's group, label, unread count and sub-filters, each nullable but defaulting
 * to empty or zero.
 */
package com.peldarex.android.core.network.entity

data class RemoteInboxFilter(
    val group: String? = "",
    val label: String? = "",
    val unread: Int? = 0,
    val subFilters: List<SubFilter>? = emptyList()
) {
    data class SubFilter(
        val key: String? = "",
        val label: String? = ""
    )
}
