// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: a checkout session (its id and data); no session is started.
package com.adyen.checkout.sessions.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SessionModel(
    val id: String,
    val sessionData: String? = null,
) : Parcelable
