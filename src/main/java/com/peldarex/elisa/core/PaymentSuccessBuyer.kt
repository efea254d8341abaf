/*
 * Buyer-side payment success holding item details, formatted prices and ids, and a flag for
 * starting a dialog activity.
 */
package com.peldarex.elisa.core

import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentSuccessBuyer(
    val itemId: String = "",
    val formattedItemPrice: String = "",
    val formattedShippingPrice: String = "",
    val itemTitle: String = "",
    val itemMediaId: String = "",
    val activityGroupId: String = "",
    val shouldStartDialogActivity: Boolean = false
) : PaymentSuccess
