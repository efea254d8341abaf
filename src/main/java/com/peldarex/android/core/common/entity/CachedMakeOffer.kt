/*
 * Mutable parcelable snapshot of an offer: amount, message, and optional PayPal toggle and postage
 * details.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcelable
import com.peldarex.android.core.common.entity.item.MakeOfferPostageDetails
import kotlinx.parcelize.Parcelize

@Parcelize
data class CachedMakeOffer(
    var offer: Double,
    var message: String,
    var payPalToggle: Boolean?,
    var postageDetails: MakeOfferPostageDetails?
) : Parcelable
