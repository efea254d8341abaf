// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the result of a session payment; no session payment is made.
package com.adyen.checkout.sessions.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.adyen.checkout.components.core.OrderResponse
@Parcelize
data class SessionPaymentResult(
    val sessionId: String? = null,
    val sessionResult: String? = null,
    val sessionData: String? = null,
    val resultCode: String? = null,
    val order: OrderResponse? = null,
) : Parcelable
