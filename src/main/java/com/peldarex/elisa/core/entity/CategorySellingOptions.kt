/*
 * Parcelable pair of transactable and collectable options, each with its own enabled and selected
 * flags.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategorySellingOptions(
    val transactable: Option,
    val collectable: Option
) : Parcelable {
    @Parcelize
    data class Option(
        val enabled: Boolean,
        val selected: Boolean
    ) : Parcelable
}
