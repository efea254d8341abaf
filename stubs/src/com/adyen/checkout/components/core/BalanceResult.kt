// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: the balance of a gift card.
package com.adyen.checkout.components.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BalanceResult(
    val balance: Amount? = null,
    val transactionLimit: Amount? = null,
) : Parcelable
