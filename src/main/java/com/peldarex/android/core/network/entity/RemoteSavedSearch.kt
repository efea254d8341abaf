/*
 * Saved search read from the network; filters stay an untyped Gson JsonElement, not a typed model.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.JsonElement

data class RemoteSavedSearch(
    val id: String?,
    val name: String?,
    val keyword: String?,
    val filters: JsonElement?,
    val channels: RemoteChannels?,
    val ui: RemoteSavedSearchUi?
)
