/*
 * Saved search request: editable name, keyword, JSON filters and notification channels.
 */
package com.peldarex.android.core.network.request

import com.google.gson.JsonElement

data class RequestSavedSearch(
    var name: String,
    val keyword: String,
    val filters: JsonElement,
    val channels: RequestChannels
)
