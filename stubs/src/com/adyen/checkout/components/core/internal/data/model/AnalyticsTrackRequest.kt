// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: an analytics request; none is sent.
package com.adyen.checkout.components.core.internal.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnalyticsTrackRequest(
    val channel: String? = null,
    val platform: String? = null,
    val info: List<AnalyticsTrackInfo>? = null,
    val logs: List<AnalyticsTrackLog>? = null,
) : Parcelable
