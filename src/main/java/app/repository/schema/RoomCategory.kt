/*
 * Immutable record of one category: its type and key, image limits, default and selected icons and
 * assets, a new flag, creation order and properties.
 */
package app.repository.schema

import com.peldarex.android.core.common.entity.ping.Property as RoomCategoryProperties

data class RoomCategory(
    val type: ProductType2,
    val key: String,
    val name: String?,
    val maxItemImages: Int,
    val maxFreeItemImages: Int,
    val defaultIconId: String,
    val defaultImageAssetUrl: String,
    val selectedIconId: String,
    val selectedImageAssetUrl: String,
    val isNew: Boolean,
    val creationOrder: Int,
    val properties: List<RoomCategoryProperties>
)
