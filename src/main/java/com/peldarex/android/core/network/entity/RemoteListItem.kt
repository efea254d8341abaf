/*
 * Describes one list row as label, value and sub text, each nullable.
 */
package com.peldarex.android.core.network.entity

data class RemoteListItem(
    val label: String?,
    val value: String?,
    val subText: String?
)
