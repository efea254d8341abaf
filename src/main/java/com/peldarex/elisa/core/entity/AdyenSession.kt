/*
 * Parcelable pair of a payment session string and its expiry text.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdyenSession(
    val paymentSession: String,
    val expiresAt: String
) : Parcelable
