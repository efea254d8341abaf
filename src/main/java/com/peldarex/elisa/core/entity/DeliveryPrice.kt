/*
 * Holds a default delivery price with its lower and upper bounds and writes the three values into
 * a Parcel in that order.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import z5.ParcelCreator

data class DeliveryPrice(
    val default: BigDecimal,
    val minValue: BigDecimal,
    val maxValue: BigDecimal
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel has no BigDecimal writer, so each amount goes through Java serialization, which
        // keeps its exact scale.
        out.writeSerializable(this.default)
        out.writeSerializable(this.minValue)
        out.writeSerializable(this.maxValue)
    }

    companion object {
        // shared creator, selected by type index
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryPrice> = ParcelCreator(9)

        val ZERO = DeliveryPrice(
            default = BigDecimal.ZERO,
            minValue = BigDecimal.ZERO,
            maxValue = BigDecimal.ZERO
        )
    }
}
