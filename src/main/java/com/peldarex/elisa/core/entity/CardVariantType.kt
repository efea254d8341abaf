/*
 * Parcelable enum of card brands, each carrying a variant code, plus a NONE value.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class CardVariantType(val variant: String) : Parcelable {
    MASTERCARD("mc"),
    VISA("visa"),
    NONE("");

    companion object
}
