package com.peldarex.android.core.common.entity.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Structure for shipping status objects.
 * Name                 Description
 * enabled              Boolean value for shipping status.
 * categoryIdsExcluded  A list of category ids where shipping is disabled.
 * prohibitedItemsArticleId
 *                      Article id for shipping prohibited items help.
 * sizeRestrictionArticleId
 *                      Article id for shipping size restriction help.
 * collectionAddressCountries
 *                      A list of collection address countries.
 * deliveryAddressCountries
 *                      A list of delivery address countries.
 */
@Parcelize
data class ShippingSettings(
    val enabled: Boolean = false,
    val categoryIdsExcluded: List<String> = emptyList(),
    val prohibitedItemsArticleId: String = "",
    val sizeRestrictionArticleId: String = "",
    val collectionAddressCountries: List<String> = emptyList(),
    val deliveryAddressCountries: List<String> = emptyList()
) : Parcelable
