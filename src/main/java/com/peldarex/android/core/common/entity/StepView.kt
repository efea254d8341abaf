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
) {
    /**
     * A step of a fixed tutorial: a completed step is shown active, and only the first step has no
     * line above it and only the last none below it.
     */
    constructor(title: String, isCompleted: Boolean, image: ImageAssetDTO, isFirst: Boolean, isLast: Boolean) : this(
        title = title,
        active = isCompleted,
        imageAsset = image,
        topLineVisible = !isFirst,
        bottomLineVisible = !isLast,
    )
}
