// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the analytics setting; no analytics are sent.
package com.adyen.checkout.components.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnalyticsConfiguration(val level: AnalyticsLevel? = null) : Parcelable
