/*
 * Models one entry of a tag's list, with its value read from the JSON key "val".
 */
package com.peldarex.android.core.network.entity.ping

import com.google.gson.annotations.SerializedName
import com.peldarex.android.core.network.entity.RemoteTalleRexGroup
import com.peldarex.android.core.network.entity.category.RemoteProperty

/**
 * Every field defaults to null; assets and properties hold the entry's RemoteTalleRexGroup and
 * RemoteProperty list only when present.
 */
data class RemoteTagListItem(
        val key: String? = null,
        @SerializedName(value = "val")
        val value: String? = null,
        val groupId: String? = null,
        val type: String? = null,
        val assets: RemoteTalleRexGroup? = null,
        val properties: List<RemoteProperty>? = null)
