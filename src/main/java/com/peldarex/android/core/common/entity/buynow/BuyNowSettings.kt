/*
 * Parcelable buy-now settings: an enabled flag, BuyNowArticle entries and country strings,
 * defaulting to off and empty.
 */
package com.peldarex.android.core.common.entity.buynow

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BuyNowSettings(
    val enabled: Boolean = false,
    val articles: List<BuyNowArticle> = listOf(),
    val deliveryAddressCountries: List<String> = listOf()
) : Parcelable
