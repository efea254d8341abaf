// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the status of a payment.
package com.adyen.checkout.components.core.internal.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StatusResponse(
    val type: String? = null,
    val payload: String? = null,
    val resultCode: String? = null,
) : Parcelable
