/*
 * Display data for a saved search: an action string and optional dictionary details.
 */
package com.peldarex.android.core.network.entity

data class RemoteSavedSearchUi(
    val action: String?,
    val dict: RemoteSavedSearchDict?
)
