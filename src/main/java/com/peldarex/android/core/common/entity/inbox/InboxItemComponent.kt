package com.peldarex.android.core.common.entity.inbox

import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.common.util.icons.ImageAsset

/**
 * This data class represents the left and right component of an inbox list item. The image URL
 * may be null. With the mediaStyle attribute, it can be determined if the image is displayed as a
 * square or as a circle.
 */
data class InboxItemComponent(
        val mediaStyle: ItemMediaStyle,
        val imageUrl: String?,
        val asset: ImageAsset
) {
    companion object {
        /**
         * Default for both sides of an InboxItem: a square style, no image URL and the NONE asset.
         */
        val NONE = InboxItemComponent(ItemMediaStyle.SQUARE, null, ImageAssetDTO.NONE)
    }
}
