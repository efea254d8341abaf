/*
 * Groups the fields of one input entry as mutable properties, keeping value as an untyped Gson
 * JsonElement; unlike the filter types beside it, it has no defaults and no Parcel support.
 */
package com.peldarex.elisa.core.entity.filter

import com.google.gson.JsonElement
import com.peldarex.elisa.core.entity.image.ImageAssetDTO
import com.peldarex.elisa.core.entity.image.ImageAssetGroup

data class InputItem(
        var label: String,
        var subText: String,
        var icon: ImageAssetDTO,
        var style: String,
        var value: JsonElement,
        var badgeCount: String,
        var isCapped: Boolean,
        var assets: ImageAssetGroup
)
