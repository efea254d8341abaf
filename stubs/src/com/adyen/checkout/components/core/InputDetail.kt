// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: an input a payment method asks for.
package com.adyen.checkout.components.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InputDetail(val items: List<Item>? = null) : Parcelable
