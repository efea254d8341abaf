/*
 * Holds media metadata and builds its image URL from a base URL.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.annotations.SerializedName
import com.peldarex.android.core.network.buildMediaUrl

data class RemoteMediaItem(
    val id: String? = null,
    @SerializedName("w") val width: Int? = null,
    @SerializedName("h") var height: Int? = null,
    val type: String? = null,
    val isDefault: Boolean? = null
) {
    /**
     * Returns null for a null, empty or whitespace-only id; otherwise it delegates to
     * buildMediaUrl.
     */
    fun imageUrl(baseMediaUrl: String): String? = if (!id.isNullOrBlank()) {
        buildMediaUrl(baseMediaUrl, id)
    } else {
        null
    }
}
