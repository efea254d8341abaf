/*
 * Parcelable snapshot of an offer amount, message, optional PayPal toggle and postage details;
 * only the toggle is mutable.
 */
package com.peldarex.android.dialog

import android.os.Parcelable
import com.peldarex.android.core.common.entity.item.MakeOfferPostageDetails
import kotlinx.parcelize.Parcelize

@Parcelize
data class CachedMakeOffer(
    val offer: Double,
    val message: String,
    var payPalToggle: Boolean?,
    val postageDetails: MakeOfferPostageDetails?
) : Parcelable
