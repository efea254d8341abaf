// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: an order drop-in pays in parts.
package com.adyen.checkout.dropin.internal.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.internal.data.model.OrderPaymentMethod
@Parcelize
data class OrderModel(
    val orderData: String,
    val pspReference: String,
    val remainingAmount: Amount? = null,
    val paymentMethods: List<OrderPaymentMethod?> = emptyList(),
) : Parcelable
