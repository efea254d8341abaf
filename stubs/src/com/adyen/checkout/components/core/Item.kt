// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: an entry of a payment method's input.
package com.adyen.checkout.components.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Item(
    val id: String? = null,
    val name: String? = null,
) : Parcelable
