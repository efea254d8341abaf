// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the shopper's name.
package com.adyen.checkout.components.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShopperName(
    val firstName: String? = null,
    val infix: String? = null,
    val lastName: String? = null,
    val gender: String? = null,
) : Parcelable
