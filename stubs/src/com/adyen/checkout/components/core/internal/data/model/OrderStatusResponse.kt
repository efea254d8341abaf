// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the status of an order.
package com.adyen.checkout.components.core.internal.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.adyen.checkout.components.core.Amount
@Parcelize
data class OrderStatusResponse(
    val paymentMethods: List<OrderPaymentMethod>? = null,
    val remainingAmount: Amount? = null,
) : Parcelable
