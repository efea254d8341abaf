/*
 * Mutable holder for a shop's media item, title and subtitle, each defaulted.
 */
package com.peldarex.android.core.common.entity.component

import com.peldarex.android.core.common.entity.MediaItem

data class ShopInfo(
    var mediaItem: MediaItem = MediaItem(),
    var title: String = "",
    var subtitle: String = ""
)
