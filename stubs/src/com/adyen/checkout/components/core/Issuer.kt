// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: an issuer (bank) to pick from.
package com.adyen.checkout.components.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Issuer(
    val id: String? = null,
    val name: String? = null,
    val isDisabled: Boolean = false,
) : Parcelable
