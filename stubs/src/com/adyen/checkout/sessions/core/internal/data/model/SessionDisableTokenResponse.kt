// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the answer to removing a stored payment method.
package com.adyen.checkout.sessions.core.internal.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SessionDisableTokenResponse(
    val sessionData: String,
) : Parcelable
