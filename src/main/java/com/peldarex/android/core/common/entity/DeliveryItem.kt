/*
 * Models the rows of a delivery list as either a titled Separator or a selectable Option with an
 * icon, badge and actions; selected is a var, so an option's state can change in place.
 */
package com.peldarex.android.core.common.entity

import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.common.util.icons.ImageAsset

sealed class DeliveryItem {

    data class Separator(val title: String = "") : DeliveryItem()

    data class Option(
        val title: String = "",
        val description: String = "",
        val icon: ImageAsset = ImageAssetDTO.NONE,
        val badgeLabel: String = "",
        var selected: Boolean = false,
        val actions: List<PeldarexAction> = emptyList()
    ) : DeliveryItem()
}
