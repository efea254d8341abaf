// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the answer to a session payment.
package com.adyen.checkout.sessions.core.internal.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.adyen.checkout.components.core.OrderResponse
import com.adyen.checkout.components.core.action.Action
@Parcelize
data class SessionPaymentsResponse(
    val sessionData: String? = null,
    val status: String? = null,
    val resultCode: String? = null,
    val action: Action? = null,
    val order: OrderResponse? = null,
    val sessionResult: String? = null,
) : Parcelable
