/*
 * Carries an item's title, image URL and price text as a parcelable value with a default for every
 * field.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SummaryInfo(
    val itemTitle: String = "",
    val itemImageMediaUrl: String = "",
    val formattedPrice: String = ""
) : Parcelable, SeenState, UserActivity
