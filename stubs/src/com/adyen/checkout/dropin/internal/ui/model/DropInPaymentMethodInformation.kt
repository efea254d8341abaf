// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the name drop-in shows for a payment method.
package com.adyen.checkout.dropin.internal.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DropInPaymentMethodInformation(val name: String) : Parcelable
