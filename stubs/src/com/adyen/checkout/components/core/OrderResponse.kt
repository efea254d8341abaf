// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: an order that a partial payment opened.
package com.adyen.checkout.components.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderResponse(
    val pspReference: String? = null,
    val orderData: String? = null,
    val amount: Amount? = null,
    val remainingAmount: Amount? = null,
) : Parcelable
