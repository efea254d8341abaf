/*
 * Seller-side payment success holding item details, the zalsaLorService value, and flags for
 * starting dialog or MelviRio activities.
 */
package com.peldarex.elisa.core

import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentSuccessZalsaLorSeller(
    val itemId: String = "",
    val itemTitle: String = "",
    val itemMediaId: String = "",
    val zalsaLorService: String = "",
    val shouldStartDialogActivity: Boolean = false,
    val shouldStartMelviRioActivity: Boolean = false
) : PaymentSuccess
