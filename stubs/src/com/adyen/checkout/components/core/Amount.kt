// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: an amount of money in minor units.
package com.adyen.checkout.components.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Amount(
    var currency: String? = null,
    var value: Long = 0,
) : Parcelable
