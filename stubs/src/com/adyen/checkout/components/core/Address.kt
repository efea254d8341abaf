// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: a postal address.
package com.adyen.checkout.components.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(
    val postalCode: String? = null,
    val street: String? = null,
    val stateOrProvince: String? = null,
    val houseNumberOrName: String? = null,
    val city: String? = null,
    val country: String? = null,
) : Parcelable
