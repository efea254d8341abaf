// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the installments a card payment is split into.
package com.adyen.checkout.components.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Installments(
    val plan: String? = null,
    val value: Int? = null,
) : Parcelable
