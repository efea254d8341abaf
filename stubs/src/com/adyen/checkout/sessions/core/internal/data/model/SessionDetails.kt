// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the details of a session; no session is started.
package com.adyen.checkout.sessions.core.internal.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.core.Environment
@Parcelize
data class SessionDetails(
    val id: String,
    val sessionData: String,
    val amount: Amount? = null,
    val expiresAt: String? = null,
    val returnUrl: String? = null,
    val shopperLocale: String? = null,
    val environment: Environment? = null,
    val clientKey: String? = null,
) : Parcelable
