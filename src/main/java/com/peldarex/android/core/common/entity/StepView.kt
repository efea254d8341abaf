package com.peldarex.android.core.common.entity

import androidx.annotation.ColorRes
import com.peldarex.android.core.common.entity.image.ImageAssetDTO

/**
 * Line colours default to -1, which is not a valid colour resource id.
 */
data class StepView(
    var title: String = "",
    var subtitle: String = "",
    var active: Boolean = false,
    var imageAsset: ImageAssetDTO = ImageAssetDTO.NONE,
    @ColorRes var topLineColor: Int = -1,
    @ColorRes var bottomLineColor: Int = -1,
    var topLineVisible: Boolean = true,
    var bottomLineVisible: Boolean = true
)
