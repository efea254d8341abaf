// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: which installment options a card payment offers.
package com.adyen.checkout.card

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InstallmentConfiguration(
    val defaultOptions: List<Int> = emptyList(),
    val showInstallmentAmount: Boolean = false,
) : Parcelable
