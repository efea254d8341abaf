// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: what drop-in asks the shopper to confirm for a gift card payment.
package com.adyen.checkout.dropin.internal.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.adyen.checkout.components.core.Amount
import java.util.Locale
@Parcelize
data class GiftCardPaymentConfirmationData(
    val amountPaid: Amount? = null,
    val remainingBalance: Amount? = null,
    val shopperLocale: Locale? = null,
    val brand: String = "",
    val lastFourDigits: String? = null,
    val paymentMethodName: String? = null,
) : Parcelable
