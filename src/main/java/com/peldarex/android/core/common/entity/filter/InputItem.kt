/*
 * Groups display fields for one input choice, with its value kept as a raw Gson JsonElement so any
 * JSON type fits.
 */
package com.peldarex.android.core.common.entity.filter

import com.google.gson.JsonElement
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.common.entity.image.ImageAssetGroup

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
