// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: an analytics log entry; none is sent.
package com.adyen.checkout.components.core.internal.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnalyticsTrackLog(
    val type: String? = null,
    val message: String? = null,
) : Parcelable
