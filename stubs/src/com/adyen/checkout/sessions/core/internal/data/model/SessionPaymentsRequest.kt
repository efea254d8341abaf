// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: a session payment request.
package com.adyen.checkout.sessions.core.internal.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.adyen.checkout.components.core.PaymentComponentData
@Parcelize
data class SessionPaymentsRequest(
    val sessionData: String,
    val paymentComponentData: PaymentComponentData<*>,
) : Parcelable
