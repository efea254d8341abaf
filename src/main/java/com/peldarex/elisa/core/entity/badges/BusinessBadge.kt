/*
 * Pairs a badge label with an image asset and an optional article string, all parcelled together.
 */
package com.peldarex.elisa.core.entity.badges

import android.os.Parcelable
import com.peldarex.elisa.core.util.icons.ImageAsset
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusinessBadge(
    val label: String,
    val icon: ImageAsset,
    val article: String?
) : Parcelable
