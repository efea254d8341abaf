/*
 * Summarizes one list as an item count plus up to two media ids, defaulting to zero and nulls.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WatchlistInfo(
    val totalItems: Int = 0,
    val firstItemMediaId: String? = null,
    val secondItemMediaId: String? = null
) : Parcelable
