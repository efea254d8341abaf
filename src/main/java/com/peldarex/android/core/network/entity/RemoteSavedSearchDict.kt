/*
 * UI details for a saved search: badge text, filter entries and a summary string.
 */
package com.peldarex.android.core.network.entity

data class RemoteSavedSearchDict(
    val badge: String?,
    val filters: List<RemoteFilterUi>?,
    val filtersSummary: String?
)
