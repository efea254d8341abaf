/*
 * Carries a tag's type, a single value read from the JSON key "val", and an optional list of
 * RemoteTagListItem entries.
 */
package com.peldarex.android.core.network.entity.ping

import com.google.gson.annotations.SerializedName

data class RemoteTag(
        val type: String? = null,
        @SerializedName(value = "val")
        val value: String? = null,
        val list: List<RemoteTagListItem>? = null)
