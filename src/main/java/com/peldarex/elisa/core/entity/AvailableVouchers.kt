/*
 * Parcelable list of vouchers for one item and checkout type, with optional help-center data.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AvailableVouchers(
    val itemId: String,
    val checkoutType: String,
    val helpcenter: Helpcenter?,
    val vouchers: List<Voucher>
) : Parcelable
