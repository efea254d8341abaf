// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the order a partial payment belongs to.
package com.adyen.checkout.components.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderRequest(
    val pspReference: String? = null,
    val orderData: String? = null,
) : Parcelable
