// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: an order a session opened.
package com.adyen.checkout.sessions.core.internal.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SessionOrderResponse(
    val sessionData: String,
    val orderData: String,
    val pspReference: String,
) : Parcelable
