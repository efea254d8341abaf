/*
 * Describes an avatar whose JSON keys w and h map to width and height through Gson, and turns its
 * id into a media URL.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.annotations.SerializedName
import com.peldarex.android.core.network.buildMediaUrl

data class RemoteAvatar(
        val id: String? = null,
        @SerializedName("w") val width: Int? = null,
        @SerializedName("h") val height: Int? = null,
        val type: String? = null,
        val isDefault: Boolean? = null
) {
    /**
     * A null id is replaced by an empty string before it reaches buildMediaUrl.
     */
    fun imageUrl(baseUrl: String): String {
        return buildMediaUrl(baseUrl, id ?: "")
    }
}
