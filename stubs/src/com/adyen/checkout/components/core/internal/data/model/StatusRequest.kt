// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: a payment status request; none is sent.
package com.adyen.checkout.components.core.internal.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StatusRequest(
    val paymentData: String? = null,
) : Parcelable
