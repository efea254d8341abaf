// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: a session setup request.
package com.adyen.checkout.sessions.core.internal.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SessionSetupRequest(
    val sessionData: String,
    val order: SessionOrderRequest? = null,
) : Parcelable
