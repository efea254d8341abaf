/*
 * Pairs a badge label and ImageAsset icon with an optional article string, parcelable through
 * @Parcelize.
 */
package com.peldarex.android.core.common.entity.badges

import android.os.Parcelable
import com.peldarex.android.core.common.util.icons.ImageAsset
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusinessBadge(
    val label: String,
    val icon: ImageAsset,
    val article: String?
) : Parcelable
