/*
 * Holds one saved card's id, number, expiry month and year as strings, holder name and variant,
 * parcelled by Parcelize.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoredCard(val id: String, val number: String, val expiryMonth: String, val expiryYear: String, val holderName: String, val variant: CardVariantType) : Parcelable
