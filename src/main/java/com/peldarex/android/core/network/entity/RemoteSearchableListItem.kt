/*
 * Searchable list entry where label and value are non-null and the badge count is a string.
 */
package com.peldarex.android.core.network.entity

data class RemoteSearchableListItem(
    val label: String,
    val value: String,
    val subLabel: String?,
    val badgeCount: String?,
    val isCapped: Boolean?,
    val assets: RemoteTalleRexGroup?
)
