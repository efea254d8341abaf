// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: an analytics entry; none is sent.
package com.adyen.checkout.components.core.internal.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnalyticsTrackInfo(
    val type: String? = null,
    val target: String? = null,
) : Parcelable
