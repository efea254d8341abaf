/*
 * Packs a make-offer's amount, message, optional PayPal toggle and postage details into a
 * Parcelable value that can be placed in bundles or intents.
 */
package com.peldarex.elisa.dialog

import android.os.Parcelable
import com.peldarex.elisa.core.entity.item.MakeOfferPostageDetails
import kotlinx.parcelize.Parcelize

@Parcelize
data class CachedMakeOffer(
    val offer: Double,
    val message: String,
    val payPalToggle: Boolean?,
    val postageDetails: MakeOfferPostageDetails?,
) : Parcelable
