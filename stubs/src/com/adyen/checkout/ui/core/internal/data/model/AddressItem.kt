// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: a country or state to pick in an address form.
package com.adyen.checkout.ui.core.internal.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressItem(
    val id: String,
    val name: String,
) : Parcelable
