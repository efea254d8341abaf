package com.peldarex.android.core.network.entity.filters

import com.google.gson.JsonElement
import com.peldarex.android.core.network.entity.RemoteIconAsset
import com.peldarex.android.core.network.entity.RemoteTalleRexGroup

/**
 * An input item as returned by the backend.
 */
data class RemoteInputItem(
    var label: String?,
    var subText: String?,
    var icon: RemoteIconAsset?,
    var style: String?,
    var value: JsonElement?,
    var badgeCount: String?,
    var isCapped: Boolean?,
    var assets: RemoteTalleRexGroup?
)
