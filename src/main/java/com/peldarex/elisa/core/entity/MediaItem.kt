/*
 * Parcelable, Room-annotated media record whose resolveUrl picks a display url: an explicit url
 * wins, otherwise one is built from the id and the provider's base url.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import androidx.room.Entity
import app.compat.ViewUtils2
import kotlinx.parcelize.Parcelize
import app.resources5.MediaUrlProvider

@Parcelize
@Entity(tableName = "media_item")
data class MediaItem(
    var id: String = "",
    var type: String = "",
    var url: String? = null,
    var width: Int = 0,
    var height: Int = 0,
    var isDefault: Boolean = false,
) : Parcelable {

    /**
     * Returns the explicit url if set, otherwise one built from the media id,
     * sized when both dimensions are known.
     */
    fun resolveUrl(baseMediaUrl: MediaUrlProvider): String? {
        val localUrl = this.url
        // Any non-empty url is returned as is, even when id is also set; with no url, a blank id
        // yields null.
        if (localUrl.isNullOrEmpty().not()) {
            return localUrl
        } else if (this.id.isBlank()) {
            return null
        }
        return ViewUtils2
            .buildImageUrl(baseMediaUrl.baseUrl, this.id)
            .let { picUrl ->
                val localWidth = this.width
                val localHeight = this.height
                // Size is appended only when both are positive, so the default 0 by 0 gives the
                // bare built url.
                if (localWidth <= 0 || localHeight <= 0) {
                    return@let picUrl
                }
                return@let ViewUtils2.addSizeToUrl(localWidth, height, picUrl)
            }
    }
}
