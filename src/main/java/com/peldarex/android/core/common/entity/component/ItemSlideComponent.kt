/*
 * Data for one item slide, a Component subtype covering text, media, locality, current and
 * optional previous price, seller, avatar and tracking. Every property has a default, so it can be
 * built with no arguments; watchlistToggle is the one var and can change afterwards.
 */
package com.peldarex.android.core.common.entity.component

import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.item.Price

data class ItemSlideComponent(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val mediaArray: List<MediaItem> = emptyList(),
    val locality: String = "",
    val price: Price = Price(),
    val previousPrice: Price? = null,
    val url: String = "",
    val avatar: ComponentAvatar = ComponentAvatar(),
    var watchlistToggle: Boolean = false,
    val sellerName: String = "",
    val trackingData: TrackingData = TrackingData.NONE
) : Component()
