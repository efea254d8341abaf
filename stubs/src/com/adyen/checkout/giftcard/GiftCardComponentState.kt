// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the state of a gift card form; it never holds a valid card here.
package com.adyen.checkout.giftcard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.paymentmethod.GiftCardPaymentMethod
@Parcelize
data class GiftCardComponentState(
    val data: PaymentComponentData<GiftCardPaymentMethod>? = null,
    val isInputValid: Boolean = false,
    val isReady: Boolean = false,
    val lastFourDigits: String? = null,
    val paymentMethodName: String? = null,
    val amount: Amount? = null,
) : Parcelable
