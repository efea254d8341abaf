// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: a payment made within an order.
package com.adyen.checkout.components.core.internal.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.adyen.checkout.components.core.Amount
@Parcelize
data class OrderPaymentMethod(
    val type: String,
    val amount: Amount? = null,
    val lastFour: String? = null,
    val transactionLimit: Amount? = null,
) : Parcelable
