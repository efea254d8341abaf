/*
 * A parcelable holder of one buy-now flag, false by default.
 */
package com.peldarex.android.core.common.entity.buynow

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BuyNowCategory(
    var isBuyNowFeatureEnabled: Boolean = false
) : Parcelable
