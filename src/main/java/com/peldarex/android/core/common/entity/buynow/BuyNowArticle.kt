/*
 * A parcelable key/value string pair, both defaulting to empty strings.
 */
package com.peldarex.android.core.common.entity.buynow

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BuyNowArticle(
    var key: String = "",
    var value: String = ""
) : Parcelable
