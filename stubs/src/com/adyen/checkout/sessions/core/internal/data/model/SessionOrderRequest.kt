// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the order of a session.
package com.adyen.checkout.sessions.core.internal.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SessionOrderRequest(
    val sessionData: String,
) : Parcelable
